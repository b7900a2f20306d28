/*
 * Before each test the first canteen feed file in the served directory is moved aside so the
 * download fails, and after each it is moved back unless a test already did so. The tests then
 * work the dialog's buttons: retry must fail again while the file is gone and open the tabs once
 * it returns, cancel must finish the activity, and a failure arriving after recreation must still
 * show its dialog.
 */
package com.talvaria.hspforzheim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One feed missing on the server: no tabs, the no-internet dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFailureTest {

    private Path feed;
    private Path aside;

    @Before
    public void removeOneFeed() throws Exception {
        feed = TestApp.feeds().resolve("mensa_holzga.xml");
        aside = TestApp.feeds().resolve("mensa_holzga.aside");
        Files.move(feed, aside);
    }

    @After
    public void restoreTheFeed() throws Exception {
        // The retry test restores the file itself, and moving it a second time would throw because
        // the aside file no longer exists.
        if (Files.exists(aside)) {
            Files.move(aside, feed);
        }
    }

    /**
     * Waits for a dialog other than the one passed, because after a retry the latest dialog stays
     * the old one until the new failure shows; null accepts the first dialog.
     */
    private static AlertDialog waitForDialog(AlertDialog previous) {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No connection", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void retryDownloadsAgainAndOpensTheTabsOnceTheFeedIsBack() throws Exception {
        HomeActivity activity = TestApp.start().get();
        AlertDialog dialog = waitForDialog(null);
        assertNull(TestApp.tabs(activity));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog = waitForDialog(dialog);
        assertNull(TestApp.tabs(activity));

        restoreTheFeed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> TestApp.tabs(activity) != null);
    }

    @Test
    public void cancelFinishesTheActivity() throws Exception {
        HomeActivity activity = TestApp.start().get();
        waitForDialog(null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadThatEndsAfterTheActivityIsRecreatedLeavesItsDialogToTheNewSplash() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.start();
        // Recreated before any wait turns the main looper, so the failure arrives when the first
        // activity has already been replaced.
        controller.recreate();
        waitForDialog(null);
        assertNull(TestApp.tabs(controller.get()));
    }
}
