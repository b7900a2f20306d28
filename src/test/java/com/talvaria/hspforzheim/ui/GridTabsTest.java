/*
 * Each grid test opens one grid tab, checks its item ids, the first item's title and that its
 * picture loads, then clicks an item and expects that item's page in a WebFragment inside the tab,
 * with the sliding panel hidden until Back restores the grid and the panel. The tutorial test
 * counts how many openings show the tutorial first.
 */
package com.talvaria.hspforzheim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.hspforzheim.HomeActivity;
import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.TestApp;
import com.talvaria.hspforzheim.common.PreferenceUtil;
import com.talvaria.hspforzheim.remote.dto.news.Data;
import com.talvaria.hspforzheim.ui.events.EventsFragment;
import com.talvaria.hspforzheim.ui.news.NewsFragment;
import com.talvaria.hspforzheim.ui.tutorial.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news and events grids: their items, their pictures, and the pages they open in their tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GridTabsTest {

    /** Chooses the tab, checks its grid, opens the item at that position, and goes back. */
    private static void openAndGoBack(int tab, int tabContent, int gridId, int titleId, int imageId, String[] ids,
                                      String firstText, int position, Class<?> fragment) throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        for (int i = 0; i < 3; i++) {
            // Raising the counter three times skips the tutorial, which the last test shows
            // appears on the first three openings; otherwise the click would open TutorialFragment
            // instead of the page.
            PreferenceUtil.incTutorialPinchZoomDisplayedCount(activity);
        }
        HomeTabsFragmentTest.chooseTab(activity, tab);
        GridView grid = (GridView) activity.findViewById(gridId);
        assertEquals(ids.length, grid.getAdapter().getCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((Data) grid.getAdapter().getItem(i)).getDataId());
        }
        View first = grid.getChildAt(0);
        assertEquals(firstText, ((TextView) first.findViewById(titleId)).getText().toString());
        ImageView image = (ImageView) first.findViewById(imageId);
        // The picture is not there at once, so the looper is turned until the drawable holds a
        // bitmap.
        TestApp.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != null);

        grid.performItemClick(null, position, position);
        TestApp.idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(tabContent) instanceof WebFragment);
        // The URL is the content path plus the item's data id and .html; for news position 1 that
        // is content/n2.html.
        assertEquals("http://127.0.0.1:8765/content/" + ids[position] + ".html",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        View slider = activity.findViewById(R.id.id_sliding_panel);
        // Opening a page hides the sliding panel, and Back must make it VISIBLE again along with
        // the grid fragment.
        assertEquals(View.INVISIBLE, slider.getVisibility());

        activity.onBackPressed();
        TestApp.idle();
        assertTrue(fragment.isInstance(fm.findFragmentById(tabContent)));
        assertEquals(View.VISIBLE, slider.getVisibility());
    }

    @Test
    public void newsGridPadsAnOddCountAndOpensAnItemsPage() throws Exception {
        // Five news items fill six grid cells: the odd count is padded with n3 again, and position
        // 1 opens n2's page.
        openAndGoBack(0, R.id.newsTab, R.id.newsGrid, R.id.newsTitle, R.id.newsImage, new String[] {"n1", "n2", "n3", "n4", "n5", "n3"},
                "New master's programme in embedded systems", 1, NewsFragment.class);
    }

    @Test
    public void eventsGridShowsTheEventsOfAllDaysInOrderAndOpensAnEventsPage() throws Exception {
        // Six events from the feed's three days, listed day by day in feed order; position 3 opens
        // e4.
        openAndGoBack(2, R.id.eventsTab, R.id.eventsGrid, R.id.eventTitle, R.id.eventImage, new String[] {"e1", "e2", "e3", "e4", "e5", "e6"},
                "Open day for prospective students", 3, EventsFragment.class);
    }

    @Test
    public void tutorialShowsOverTheFirstThreePagesAndItsOkClosesIt() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        HomeTabsFragmentTest.chooseTab(activity, 0);
        GridView grid = (GridView) activity.findViewById(R.id.newsGrid);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Four openings of the first item: the first three show the tutorial over the tabs and
        // need its OK, the fourth goes straight to the page.
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(null, 0, 0);
            TestApp.idle();
            if (i < 3) {
                assertTrue(fm.findFragmentById(R.id.id_content) instanceof TutorialFragment);
                activity.findViewById(R.id.btnOk).performClick();
                TestApp.idle();
            }
            assertTrue(fm.findFragmentById(R.id.id_content) instanceof HomeTabsFragment);
            assertTrue(fm.findFragmentById(R.id.newsTab) instanceof WebFragment);
            // Back returns to the grid so the next click opens a page again.
            activity.onBackPressed();
            TestApp.idle();
        }
    }
}
