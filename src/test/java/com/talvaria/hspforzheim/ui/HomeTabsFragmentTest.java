/*
 * Clicks tab indicators through the real TabHost and checks that each tab sets the title text,
 * sets the title icon's level to its index, and shows its own content, with the settings button
 * visible on the starting tab and gone on news. It also toggles the sliding panel with its handle
 * and checks that switching tabs closes an open panel.
 */
package com.talvaria.hspforzheim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talvaria.hspforzheim.HomeActivity;
import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.TestApp;
import com.talvaria.hspforzheim.ui.controls.SlidingPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsFragmentTest {

    /**
     * Public so other tests switch tabs the same way; the idle afterwards lets the tab change and
     * its fragment work run before anything is asserted.
     */
    public static void chooseTab(HomeActivity activity, int index) {
        ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        TestApp.idle();
    }

    @Test
    public void choosingATabShowsItsScreenAndTitleAndTheSliderClosesOnTheWay() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        TextView title = (TextView) activity.findViewById(R.id.titleView);
        ImageView icon = (ImageView) activity.findViewById(R.id.titleIcon);
        View settings = activity.findViewById(R.id.btnSettings);
        assertEquals(View.VISIBLE, settings.getVisibility());

        chooseTab(activity, 0);
        assertEquals("News", title.getText().toString());
        // The icon is one drawable whose level follows the tab index: 0 for news, 2 for events, 3
        // for the imprint.
        assertEquals(0, icon.getDrawable().getLevel());
        assertEquals(View.GONE, settings.getVisibility());
        assertTrue(activity.findViewById(R.id.newsGrid).isShown());

        chooseTab(activity, 2);
        assertEquals("Events", title.getText().toString());
        assertEquals(2, icon.getDrawable().getLevel());
        assertTrue(activity.findViewById(R.id.eventsGrid).isShown());
        assertFalse(activity.findViewById(R.id.newsGrid).isShown());

        SlidingPanel slider = TestApp.tabs(activity).getSlider();
        View handle = activity.findViewById(R.id.sliding_drawer);
        handle.performClick();
        TestApp.idle();
        assertTrue(slider.isOpened());
        handle.performClick();
        TestApp.idle();
        assertFalse(slider.isOpened());

        // Opened once more so that choosing tab 3 can be shown to close it.
        handle.performClick();
        TestApp.idle();
        chooseTab(activity, 3);
        assertEquals("Impressum", title.getText().toString());
        assertEquals(3, icon.getDrawable().getLevel());
        assertFalse(slider.isOpened());
    }
}
