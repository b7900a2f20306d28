/*
 * Builds HomeActivity step by step instead of through TestApp.start, so the splash fragment can be
 * checked before start and resume; then it waits for the tabs and checks that the canteen tab is
 * current, titled, and shows the first day's menu of the default canteen.
 */
package com.talvaria.hspforzheim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talvaria.hspforzheim.ui.HomeTabsFragment;
import com.talvaria.hspforzheim.ui.splash.SplashScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: HomeActivity as the manifest declares it, against the feed stand-in. Run alone, it
 * prints what the screen shows once the splash has downloaded the feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashDownloadsTheFeedsAndOpensTheCanteenTab() throws Exception {
        TestApp.feeds();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity activity = controller.get();
        // Runs the fragment commits that create() left pending; otherwise findFragmentById could
        // still find nothing.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof SplashScreenFragment);
        controller.start().resume().visible();

        TestApp.waitFor(() -> TestApp.tabs(activity) != null);
        HomeTabsFragment tabs = TestApp.tabs(activity);
        // Tab 1 is the canteen tab the app opens on, and its pager starts at the first day.
        assertEquals(1, tabs.getCurrentTab());
        String title = ((TextView) activity.findViewById(R.id.titleView)).getText().toString();
        assertEquals("Mensa", title);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.mensaPager);
        assertEquals(0, pager.getCurrentItem());
        String text = TestApp.pageText(pager, "Montag, 14.12.2026");
        assertEquals("Montag, 14.12.2026\nMensa Tiefenbronner Straße\n"
                + "Spaghetti bolognese (2,80 €)\n\nVegetable curry with rice (2,50 €)\n\nSalad bar \n\n", text);

        // Prints the screen so that running this test alone shows what a user would see.
        System.out.println(title + "\n" + text);
    }
}
