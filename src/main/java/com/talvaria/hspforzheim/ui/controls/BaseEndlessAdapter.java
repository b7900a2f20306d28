package com.talvaria.hspforzheim.ui.controls;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Classes based on {@link EndlessAdapter} allows you to have a list view that
 * dynamically loads more data.
 */
public class BaseEndlessAdapter extends AdapterWrapper implements EndlessAdapter{

    private View pendingView = null;
    private boolean keepOnAppending = true;
    private boolean fetchEnabled = true;

    /**
     * Standard "we have no view" constructor
     *
     * @param wrapped
     *            the "real" adapter to which this one delegates "real" row
     *            data work
     */
    public BaseEndlessAdapter(EndlessAdapter wrapped) {
        super(wrapped);
    }

    public boolean isFetchEnabled() {
        return fetchEnabled;
    }

    /**
     * Allows disabling fetching of additional list data.
     * @param fetchEnabled If set to <code>false</code> endless adapter does not try to load additional list data.
     *                     If set to <code>true</code> adapter acts as usual - tries loading data.
     */
    public void setFetchEnabled(boolean fetchEnabled) {
        // Notify only when the effective "appending" state flips, because that is when getCount()
        // gains or loses the extra pending row.
        boolean before = keepOnAppending && this.fetchEnabled;

        this.fetchEnabled = fetchEnabled;

        boolean after = keepOnAppending && this.fetchEnabled;

        if (before != after) {
            notifyDataSetChanged();
        }
    }

    /**
     * While more data may be loaded, we are one larger than the adapter's
     * count, to account for the "something else" row.
     *
     * @return dataCount + 1 while appending, dataCount otherwise
     */
    @Override
    public int getCount() {
        // The extra row at index super.getCount() is the pending row; getView() turns it into the
        // loading view and starts a fetch.
        return (keepOnAppending && fetchEnabled ? super.getCount() + 1 : super.getCount());
    }

    public int getObjectsCount() {
        return super.getCount();
    }

    public boolean isKeepOnAppending() {
        return (keepOnAppending && fetchEnabled);
    }

    @Override
    public int getItemViewType(int position) {
        // The pending row sits right after the last real row, e.g. with 10 items it is position 10
        // and gets type -1, the value ListView treats as ignored so that row is never recycled
        // into real rows.
        if (position == getWrappedAdapter().getCount()) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // One extra type is reserved for the pending row.
        return super.getViewTypeCount() + 1;
    }

    /**
     * If we're asking for the last position, we need to refresh
     * the pendingView row and possibly add new data to the adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result=null;

        if ((position == super.getCount()) && keepOnAppending && fetchEnabled) {
            // pendingView doubles as an "append in progress" flag: while it is non-null no second
            // AppendTask starts, however often the last row is rebound.
            if (pendingView == null) {
                pendingView=getPendingView(parent);

                new AppendTask().execute();
            }

            result=pendingView;
        }
        else {
            result=super.getView(position, convertView, parent);
        }

        return(result);
    }

    /**
     * Called if getPendingView() returns a row and
     * cacheInBackground() throws an exception. Default implementation is to
     * log an error message; subclasses may wish to do something else, such as
     * show a Toast. If you wish to have the pending row
     * rebind and try the update again, override this method and return true.
     *
     * @param pendingView
     *            the row representing the "we are getting more data" row
     * @param ex
     *            the exception that was thrown by cacheInBackground()
     * @return true if getPendingView() should be called again, false otherwise
     */
    public boolean onException(View pendingView, Exception ex) {
        Log.e("BaseEndlessAdapter", "Exception in cacheInBackground()", ex);

        return(false);
    }

    public View getPendingView(ViewGroup parent) {
        return (((EndlessAdapter)getWrappedAdapter()).getPendingView(parent));
    }

    public boolean cacheInBackground() {
        return (((EndlessAdapter)getWrappedAdapter()).cacheInBackground());
    }

    public void appendCachedData() {
        ((EndlessAdapter)getWrappedAdapter()).appendCachedData();
    }

    public void onPreLoading() {
        ((EndlessAdapter)getWrappedAdapter()).onPreLoading();
    }

    public  ListAdapter getWrapped() {
        return (getWrappedAdapter());
    }

    // AsyncTask to load more data in background

    class AppendTask extends AsyncTask<Void, Void, Exception> {

        private boolean keepOnAppendingResult;

        protected void onPreExecute() {
            onPreLoading();
        }

        protected Exception doInBackground(Void... params) {
            Exception result = null;

            try {
                keepOnAppendingResult = cacheInBackground();
            }
            catch (Exception e) {
                result = e;
            }

            return(result);
        }

        protected void onPostExecute(Exception e) {
            // Runs on the UI thread, so the adapter state changes here do not race with getView().
            keepOnAppending = keepOnAppendingResult;

            if (e == null) {
                appendCachedData();
            } else {
                // On failure the handler's return value decides whether the pending row comes back
                // and a fetch is retried.
                keepOnAppending = onException(pendingView, e);
            }

            // Clearing the flag before notifying lets the next bind of the last row start a new
            // fetch.
            pendingView = null;
            notifyDataSetChanged();
        }
    }
}
