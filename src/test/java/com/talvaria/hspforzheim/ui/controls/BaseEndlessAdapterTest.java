/*
 * Tests BaseEndlessAdapter wrapped around a caller's ArrayAdapter that implements EndlessAdapter.
 * Rows starts with two rows. Each cacheInBackground call stages one row and reports whether more
 * batches remain, and appendCachedData moves the staged rows into the adapter. While fetching is
 * enabled and more can come, the adapter counts one extra pending row. Showing that row in a
 * ListView fetches on a thread other than the test's. The return value of onException decides
 * whether a failed fetch brings the pending row back.
 */
package com.talvaria.hspforzheim.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.hspforzheim.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseEndlessAdapterTest {

    /** A caller's adapter: each fetch brings one more row, until its batches run out. */
    static class Rows extends ArrayAdapter<String> implements EndlessAdapter {
        /**
         * Rows staged by a fetch and not yet shown; appendCachedData empties it.
         */
        final List<String> cached = new ArrayList<>();
        /**
         * Number of fetches left. With 2, the first fetch decrements it to 1 and returns true, and
         * the second reaches 0 and returns false.
         */
        int batches;
        /**
         * One-shot failure: the next fetch throws it and clears it, so a retry succeeds.
         */
        RuntimeException failure;
        /**
         * Recorded on every fetch, including failing ones, so the test can check that it ran off
         * the test thread.
         */
        Thread fetchThread;
        /**
         * Every pending view handed out, in order, so the test can count them and compare them by
         * identity.
         */
        final List<View> pendingViews = new ArrayList<>();

        Rows(Context context, int batches) {
            // The initial rows are copied into an ArrayList, because ArrayAdapter.addAll cannot
            // grow a fixed-size Arrays.asList list.
            super(context, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("row 0", "row 1")));
            this.batches = batches;
        }

        @Override
        public View getPendingView(ViewGroup parent) {
            TextView view = new TextView(getContext());
            view.setText("Loading");
            pendingViews.add(view);
            return view;
        }

        @Override
        public boolean cacheInBackground() {
            fetchThread = Thread.currentThread();
            RuntimeException thrown = failure;
            failure = null;
            if (thrown != null) {
                throw thrown;
            }
            // The new row's number counts rows shown plus rows already staged: with 2 shown and
            // none staged, it adds "row 2".
            cached.add("row " + (getCount() + cached.size()));
            return --batches > 0;
        }

        @Override
        public void appendCachedData() {
            addAll(cached);
            cached.clear();
        }

        @Override
        public void onPreLoading() {
        }
    }

    /**
     * Puts the adapter in a ListView inside a fresh activity, so the list lays out its rows and
     * asks for the pending view.
     */
    private static ListView list(BaseEndlessAdapter adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The child index equals the adapter position only while the list's first visible position is
     * 0.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void showingThePendingRowLoadsMoreRowsUntilTheCallerHasNoMore() {
        Rows rows = new Rows(Robolectric.setupActivity(Activity.class), 2);
        BaseEndlessAdapter adapter = new BaseEndlessAdapter(rows);
        // With fetching off, only the caller's two rows count; turning it on adds the pending row,
        // so 2 becomes 3.
        adapter.setFetchEnabled(false);
        assertEquals(2, adapter.getCount());
        adapter.setFetchEnabled(true);
        assertEquals(3, adapter.getCount());

        ListView list = list(adapter);
        // Waits for both the data (2 initial rows plus 2 batches) and the list's children, since
        // rows are added off the test thread and the list lays out later.
        TestApp.waitFor(() -> rows.getCount() == 4 && list.getChildCount() == 4);
        assertNotSame(Thread.currentThread(), rows.fetchThread);
        assertEquals(4, adapter.getCount());
        assertEquals("row 2", text(list, 2));
        assertEquals("row 3", text(list, 3));

        // Once the caller has said there is no more, turning fetching back on adds no pending row,
        // so the count stays at 4.
        adapter.setFetchEnabled(false);
        assertEquals(4, adapter.getCount());
        adapter.setFetchEnabled(true);
        assertEquals(4, adapter.getCount());
    }

    @Test
    public void onExceptionDecidesWhetherThePendingRowComesBack() {
        Rows rows = new Rows(Robolectric.setupActivity(Activity.class), 5);
        rows.failure = new IllegalStateException("offline");
        BaseEndlessAdapter adapter = new BaseEndlessAdapter(rows);
        ListView list = list(adapter);
        // failure turns null once the fetch has run, which marks the attempt as done.
        TestApp.waitFor(() -> rows.failure == null);
        // With the base onException the count falls back to the caller's two rows, so the pending
        // row did not come back.
        assertEquals(2, adapter.getCount());
        assertEquals(2, list.getChildCount());

        Rows retried = new Rows(Robolectric.setupActivity(Activity.class), 1);
        retried.failure = new IllegalStateException("offline");
        final List<View> failedRows = new ArrayList<>();
        // Returning true asks for the pending row to come back and be fetched again; the view that
        // failed is recorded.
        BaseEndlessAdapter retrying = new BaseEndlessAdapter(retried) {
            @Override
            public boolean onException(View pendingView, Exception ex) {
                failedRows.add(pendingView);
                return true;
            }
        };
        ListView retryList = list(retrying);
        // With one batch, the retry adds one row and returns false, leaving 3 rows and no pending
        // row.
        TestApp.waitFor(() -> retried.getCount() == 3);
        assertEquals(1, failedRows.size());
        assertSame(retried.pendingViews.get(0), failedRows.get(0));
        // A second pending view was created for the retry.
        assertEquals(2, retried.pendingViews.size());
        assertEquals(3, retrying.getCount());
        assertEquals("row 2", text(retryList, 2));
    }
}
