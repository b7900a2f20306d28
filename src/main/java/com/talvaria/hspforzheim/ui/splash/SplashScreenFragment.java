package com.talvaria.hspforzheim.ui.splash;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.remote.DataProvider;
import com.talvaria.hspforzheim.remote.LoadDataTask;
import com.talvaria.hspforzheim.ui.HomeTabsFragment;
import com.talvaria.hspforzheim.ui.controls.DialogUtil;
import com.talvaria.hspforzheim.ui.controls.FragmentUtil;

/**
 * First screen: loads news, events and both mensa data sets once, then replaces itself with the
 * home tabs.
 */
public class SplashScreenFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Data already held by DataProvider skips the download, e.g. when this fragment is created
		// again.
		if (!DataProvider.getInstance().isDataDownloaded()) {
			downloadDataFromServer();
		} else {
			switchToTabs();
		}
	}

	private void switchToTabs() {
		// Create home tabs fragment & replace current fragment
		HomeTabsFragment homeTabFragment = new HomeTabsFragment();
		// Passes false to replaceFragment.
		FragmentUtil.replaceFragment(getFragmentManager(), R.id.id_content, homeTabFragment, false);
	}

	// download data - news, events, mensa
	private void downloadDataFromServer() {
		new LoadDataTask() {

			@Override
			protected void onPostExecute(DownloadResult downloadResult) {
				super.onPostExecute(downloadResult);
				// A splash that was destroyed meanwhile (rotation, or the user left) has no activity;
				// the splash that replaced it runs a download of its own.
				if (!isAdded()) {
					return;
				}
				// A null result means the download failed; all four data sets are stored only when
				// it succeeded.
				if (downloadResult != null) {
					// download successful
					DataProvider.getInstance().setNews(downloadResult.news);
					DataProvider.getInstance().setEvents(downloadResult.events);
					DataProvider.getInstance().setMensa1(downloadResult.mensa1);
					DataProvider.getInstance().setMensa2(downloadResult.mensa2);

					// Switches only after every setter has run, since the tabs read DataProvider.
					switchToTabs();
				} else {
					// download error, no internet connection
					DialogUtil.createNoInternetConnectionDialog(getActivity(), retryListener, cancelListener);
				}
			}

		}.execute((Void) null);
	}

	/**
	 * Retry starts a new task and may reach the same dialog again, so it can loop until data
	 * arrives or the user cancels.
	 */
	private DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			// download from server
			downloadDataFromServer();
		}
	};

	private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			// finish app
			getActivity().finish();
		}
	};

}
