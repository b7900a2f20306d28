package com.talvaria.hspforzheim.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaria.hspforzheim.HomeActivity;
import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void aboutTabLoadsTheImpressumAndAPageThatFailsGivesWayToTheErrorPage() throws Exception {
        HomeActivity activity = TestApp.startTabs().get();
        HomeTabsFragmentTest.chooseTab(activity, 3);
        WebView webView = (WebView) activity.findViewById(R.id.aboutTab).findViewById(R.id.webView);
        assertEquals("file:///android_asset/Impressum.html", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1:8765/gone.html", null);
        View progress = activity.findViewById(R.id.aboutTab).findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://127.0.0.1:8765/gone.html");
        assertEquals("file:///android_asset/Error.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }
}
