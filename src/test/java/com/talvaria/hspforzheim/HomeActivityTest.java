/*
 * Checks HomeActivity across Back presses and recreation: a first Back with nothing to pop only
 * shows a toast, and a recreated activity must bring back the grid tabs it had and the downloaded
 * data without fetching the feeds again.
 */
package com.talvaria.hspforzheim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.talvaria.hspforzheim.ui.HomeTabsFragmentTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void backWithNothingToPopAsksFirstAndFinishesOnASecondPress() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingAfterTwoGridTabsBringsBothBack() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.startTabs();
        HomeTabsFragmentTest.chooseTab(controller.get(), 0);
        // Both grid tabs are visited, events last, so the recreated activity must restore both and
        // show events as the current tab.
        HomeTabsFragmentTest.chooseTab(controller.get(), 2);

        controller.recreate();
        TestApp.idle();
        HomeActivity activity = controller.get();
        GridView events = (GridView) activity.findViewById(R.id.eventsGrid);
        assertTrue(events.isShown());
        // Six children, one per event: the events feed yields e1 to e6 across its days, as
        // GridTabsTest also lists them.
        assertEquals(6, events.getChildCount());
        HomeTabsFragmentTest.chooseTab(activity, 0);
        assertTrue(activity.findViewById(R.id.newsGrid).isShown());
    }

    @Test
    public void recreatingKeepsTheDataWithoutDownloadingAgain() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.startTabs();
        // The about tab's WebFragment is then one of the fragments that come back.
        HomeTabsFragmentTest.chooseTab(controller.get(), 3);
        HomeTabsFragmentTest.chooseTab(controller.get(), 1);
        // Whatever dialog is latest here must still be latest after recreation, which proves no
        // failure dialog or other dialog was raised then.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Path feed = TestApp.feeds().resolve("news.xml");
        Path aside = TestApp.feeds().resolve("news.aside");
        // With news.xml moved away any new download would fail, so tabs and canteen text after
        // recreation can only come from the saved data.
        Files.move(feed, aside);
        try {
            controller.recreate();
            TestApp.idle();
        } finally {
            Files.move(aside, feed);
        }
        HomeActivity activity = controller.get();
        assertNotNull(TestApp.tabs(activity));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Montag, 14.12.2026\nMensa Tiefenbronner Straße\n"
                        + "Spaghetti bolognese (2,80 €)\n\nVegetable curry with rice (2,50 €)\n\nSalad bar \n\n",
                TestApp.pageText((ViewPager) activity.findViewById(R.id.mensaPager), "Montag, 14.12.2026"));
    }
}
