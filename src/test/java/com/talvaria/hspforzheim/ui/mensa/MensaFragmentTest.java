/*
 * Tests the canteen tab of the home activity. The day pager shows five pages with one indicator
 * image each, and the drawable level of an indicator marks the selected page. The first-start
 * dialog slides the tab panel open and then closed, and it is recorded as shown. The settings
 * button starts SettingsActivity, and a canteen chosen there changes the pager's pages after the
 * tab resumes.
 */
package com.talvaria.hspforzheim.ui.mensa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaria.hspforzheim.HomeActivity;
import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.SettingsActivity;
import com.talvaria.hspforzheim.SettingsActivityTest;
import com.talvaria.hspforzheim.TestApp;
import com.talvaria.hspforzheim.common.PreferenceUtil;
import com.talvaria.hspforzheim.ui.controls.SlidingPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MensaFragmentTest {

    /**
     * Level 1 marks the selected indicator and 0 all others; every child is checked, so exactly
     * one may be selected.
     */
    private static void assertSelected(ViewGroup indicators, int selected) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            assertEquals(i == selected ? 1 : 0, ((ImageView) indicators.getChildAt(i)).getDrawable().getLevel());
        }
    }

    @Test
    public void upToFiveDayPagesWithOneIndicatorEachAndAClosedDay() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mensaPager);
        ViewGroup indicators = (ViewGroup) activity.findViewById(R.id.indicators);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, indicators.getChildCount());
        assertSelected(indicators, 0);

        // Turning to page 2 must move the level-1 marker to index 2.
        pager.setCurrentItem(2);
        TestApp.idle();
        assertSelected(indicators, 2);
        // A closed day shows the date, the canteen name and a closed notice in place of menu
        // lines.
        assertEquals("Mittwoch, 16.12.2026\nMensa Tiefenbronner Straße\nClosed today",
                TestApp.pageText(pager, "Mittwoch, 16.12.2026"));
    }

    @Test
    public void theFirstStartsDialogSlidesTheTabBarOutAndInAndNeverShowsAgain() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        // The first-start dialog is the latest alert dialog right after the tabs start.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        SlidingPanel slider = (SlidingPanel) activity.findViewById(R.id.id_sliding_panel);
        assertFalse(slider.isOpened());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each idle call runs the queued steps: after one the panel is open, and after two more it
        // is closed again.
        TestApp.idle();
        assertTrue(slider.isOpened());
        TestApp.idle();
        TestApp.idle();
        assertFalse(slider.isOpened());
        // The preference is cleared, so the next start must not show the dialog.
        assertFalse(PreferenceUtil.shouldDriveInOutTabs(activity));

        TestApp.startTabs();
        // The same instance means no newer dialog was created by the second start.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsButtonOpensTheSettingsAndTheCanteenTabFollowsTheChoice() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.startTabs();
        HomeActivity activity = controller.get();
        activity.findViewById(R.id.btnSettings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        // Pausing before the settings run and resuming after it let the tab pick up the new choice
        // on resume.
        controller.pause();
        // Index 1 picks the second canteen.
        SettingsActivityTest.chooseMensa(Robolectric.buildActivity(SettingsActivity.class, intent).setup().get(), 1);
        controller.resume();
        TestApp.idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.mensaPager);
        // The page now shows the chosen canteen's menu line with its price.
        assertEquals("Montag, 14.12.2026\nMensa Holzgartenstraße\nChili sin carne (2,40 €)\n\n",
                TestApp.pageText(pager, "Montag, 14.12.2026"));
    }
}
