/*
 * Shows the downloaded news as a grid and opens an entry's content page in a WebFragment when it
 * is tapped. The grid view is looked up in onCreateView and given its adapter in
 * onActivityCreated, which reads the news already held by DataProvider. Tab visibility on the
 * HomeTabsFragment hosted in the content container is switched on in onResume and switched off
 * when an entry is opened.
 */
package com.talvaria.hspforzheim.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.remote.DataProvider;
import com.talvaria.hspforzheim.remote.dto.news.Data;
import com.talvaria.hspforzheim.ui.HomeTabsFragment;
import com.talvaria.hspforzheim.ui.WebFragment;
import com.talvaria.hspforzheim.ui.controls.TabFragment;

public class NewsFragment extends TabFragment {

	private static final String BACK_STACK_NEWS = "BACK_STACK_NEWS";

	private NewsAdapter newsAdapter;
	private GridView newsGrid;

	@Override
	protected String getBackStackRecordName() {
		// Also handed to each WebFragment opened from a tapped entry.
		return BACK_STACK_NEWS;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_news, container, false);

		newsGrid = (GridView) view.findViewById(R.id.newsGrid);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// creating list view reskinned to table view
		newsAdapter = new NewsAdapter(getActivity(), DataProvider.getInstance().getNews());
		// newsGrid was assigned in onCreateView, which runs before this callback, so it is set
		// here.
		newsGrid.setAdapter(newsAdapter);
		// select news event
		newsGrid.setOnItemClickListener(onSelectNews);
	}

	@Override
	public void onResume() {
		super.onResume();
		// make Tabs visible
		Fragment fragment = getFragmentManager().findFragmentById(R.id.id_content);
		if (fragment instanceof HomeTabsFragment) {
			HomeTabsFragment homeFragment = (HomeTabsFragment) fragment;
			homeFragment.setTabsVisibile(true);
		}
	}

	private AdapterView.OnItemClickListener onSelectNews = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Goes through the adapter's getItem, so a tap on the padding cell opens the
			// duplicated entry instead of reading past the list.
			Data dataItem = newsAdapter.getItem(position);
			String contentUrl = AppConfig.getProperty(AppConfig.URL_CONTENT);

			// The content URL pattern is filled with the entry's data id, the same id the adapter
			// uses for its image URL.
			WebFragment fragment = new WebFragment(String.format(contentUrl, dataItem.getDataId()),
					getBackStackRecordName());
			// enable back pressed action
			fragment.setEnabledBackGesture(true);
			// set new fragment
			switch2Fragment(fragment);
			// hide tabs
			Fragment homeFragment = getFragmentManager().findFragmentById(R.id.id_content);
			// Only a HomeTabsFragment in the content container has tabs to hide; any other
			// fragment there is left untouched.
			if (homeFragment instanceof HomeTabsFragment) {
				HomeTabsFragment tabsFragment = (HomeTabsFragment) homeFragment;
				tabsFragment.setTabsVisibile(false);
			}
		}
	};

}
