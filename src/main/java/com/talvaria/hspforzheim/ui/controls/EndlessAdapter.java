package com.talvaria.hspforzheim.ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * ListAdapter that appends some other data (perhaps loading it from
 * the Internet) as the user scrolls.
 */
public interface EndlessAdapter extends ListAdapter {

	/**
	 * getView() of EndlessListAdapter calls this to provide
	 * the View for the row that tells the user we are loading
	 * more data.
	 *
	 * @param parent the ViewGroup into which the pending view
	 *				 will be placed
	 * @return a View, typically containing some message about
	 *				 loading being in progress
	 */
	View getPendingView(ViewGroup parent);

	/**
	 * Called in a background thread to poll the
	 * more expensive resource for more data. If there is more data to
	 * add to the adapter, return true. Do not touch the
	 * adapter from this method -- get the data and hold onto it for
	 * later addition.
	 *
	 * @return true if there is more data to add to the adapter,
	 *				 false otherwise
	 */
	boolean cacheInBackground();

	/**
	 * Called in the UI thread after cacheInBackground() completes its
	 * work. Typically, your subclass gets the cached data from cacheInBackground()
	 * and makes the actual call(s) on the EndlessListAdapter to append data to
	 * the list (e.g., calls add() on itself).
	 */
	void appendCachedData();

	/**
	 * Called before cacheInBackground is executed.
	 */
	void onPreLoading();
}
