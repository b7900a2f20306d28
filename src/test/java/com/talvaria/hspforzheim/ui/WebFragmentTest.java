/*
 * Robolectric tests of the web pages inside the home tabs. The about tab's web view opens a
 * bundled asset page; when its client reports a load error, the tab loads a bundled error page and
 * hides the progress bar. A news page opened from the grid must keep its back gesture and its back
 * stack name after the activity is rebuilt.
 */
package com.talvaria.hspforzheim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.talvaria.hspforzheim.HomeActivity;
import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.TestApp;
import com.talvaria.hspforzheim.ui.tutorial.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void aboutTabLoadsTheImpressumAndAPageThatFailsGivesWayToTheErrorPage() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        // Tab index 3 is chosen before the about tab's views are looked up.
        HomeTabsFragmentTest.chooseTab(activity, 3);
        WebView webView = (WebView) activity.findViewById(R.id.aboutTab).findViewById(R.id.webView);
        assertEquals("file:///android_asset/Impressum.html", shadowOf(webView).getLastLoadedUrl());

        // The client is called directly, so the test fixes the order: the page starts first and
        // the error comes second.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1:8765/gone.html", null);
        View progress = activity.findViewById(R.id.aboutTab).findViewById(R.id.progressBar);
        // A started page must show the progress bar, which the error then has to hide.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The failing URL goes in as the last argument, and the error code is a failed host
        // lookup.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://127.0.0.1:8765/gone.html");
        assertEquals("file:///android_asset/Error.html", shadowOf(webView).getLastLoadedUrl());
        // The bar must end up INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void aNewsPageKeepsItsBackGestureAndBackStackNameWhenTheActivityIsRecreated() throws Exception {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<HomeActivity> controller = TestApp.startTabs();
        HomeTabsFragmentTest.chooseTab(controller.get(), 0);
        ((GridView) controller.get().findViewById(R.id.newsGrid)).performItemClick(null, 0, 0);
        // Idling after each step lets queued work finish before the next lookup or click.
        TestApp.idle();
        controller.get().findViewById(R.id.btnOk).performClick();
        TestApp.idle();

        // recreate destroys and rebuilds the activity, so both checks below must hold through the
        // saved fragment state.
        controller.recreate();
        TestApp.idle();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // The pinch tutorial shows again, which it does only while the back gesture is enabled.
        assertTrue(fm.findFragmentById(R.id.id_content) instanceof TutorialFragment);
        // The news tab's fragment must still report the same back stack record name.
        assertEquals("BACK_STACK_NEWS", ((WebFragment) fm.findFragmentById(R.id.newsTab)).getBackStackRecordName());
    }
}
