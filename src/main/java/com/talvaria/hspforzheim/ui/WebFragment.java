/*
 * Shows a web page in a WebView as a tab or as a stacked fragment. The URL, the back stack name
 * and the back gesture flag are kept in the arguments bundle, so a recreated instance reads them
 * again in onCreate. The page is loaded on every onResume, a progress bar tracks page start and
 * finish, and a load error switches to an error page. With the back gesture on, a pinch-in caught
 * by a ScaleGestureDetector pops the back stack once, and a resume may first show a pinch
 * tutorial.
 */
package com.talvaria.hspforzheim.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talvaria.hspforzheim.R;
import com.talvaria.hspforzheim.common.Constants;
import com.talvaria.hspforzheim.common.PreferenceUtil;
import com.talvaria.hspforzheim.ui.controls.FragmentUtil;
import com.talvaria.hspforzheim.ui.controls.TabFragment;
import com.talvaria.hspforzheim.ui.tutorial.TutorialFragment;

public class WebFragment extends TabFragment {

    public static final String EXTRA_URL = "com.talvaria.hspforzheim.ui.EXTRA_URL";
    private static final String EXTRA_BACK_STACK = "com.talvaria.hspforzheim.ui.EXTRA_BACK_STACK";
    private static final String EXTRA_BACK_GESTURE = "com.talvaria.hspforzheim.ui.EXTRA_BACK_GESTURE";

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Cleared after the first pinch-in goes back, so later pinches do nothing for this instance.
     */
    private boolean backOnce = true;
    private ScaleGestureDetector mDetector;
    private String backStack;
    private boolean enabledBackGesture;

    /**
     * The fragment manager calls this when it recreates the fragment; the URL, the back stack name
     * and the back gesture come back with the arguments.
     */
    public WebFragment() {
    }

    /**
     * The URL and the back stack name go into the arguments bundle, so they outlive a recreation.
     */
    public WebFragment(String url, String backStack) {
        // Set at once for use before onCreate; onCreate then reads the same value again from the
        // arguments.
        this.backStack = backStack;
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_URL, url);
        arguments.putString(EXTRA_BACK_STACK, backStack);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backStack = getArguments().getString(EXTRA_BACK_STACK);
        // getBoolean gives false when the key was never put, so the gesture stays off unless
        // setEnabledBackGesture ran.
        enabledBackGesture = getArguments().getBoolean(EXTRA_BACK_GESTURE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View result = inflater.inflate(R.layout.fragment_web, container, false);
        webView = (WebView) result.findViewById(R.id.webView);
        progressBar = (ProgressBar) result.findViewById(R.id.progressBar);
        mDetector = new ScaleGestureDetector(getActivity(), new GestureListener());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the scale detector, but returning false lets the WebView
                // still scroll and handle the touch itself.
                mDetector.onTouchEvent(event);
                return false;
            }
        });
        return result;
    }

    @Override
    protected String getBackStackRecordName() {
        return backStack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.INVISIBLE);
                // The failed page is replaced by the error URL; the arguments URL is loaded again
                // on the next resume.
                webView.loadUrl(Constants.URL_ERROR);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps each link inside this WebView instead of handing it to
                // another app.
                return false;
            }
        });
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tutorial appears only while the gesture is on and PreferenceUtil allows it; the
        // counter is raised before showing, so each display counts.
        if (enabledBackGesture && PreferenceUtil.showTutorialPinchZoom(getActivity())) {
            PreferenceUtil.incTutorialPinchZoomDisplayedCount(getActivity());
            switchToTutorial();
        }
        String url = getArguments().getString(EXTRA_URL);
        // Loaded on every resume, so coming back to this fragment reloads the page from the start.
        webView.loadUrl(url);
    }

    public void setEnabledBackGesture(boolean enabledBackGesture){
        this.enabledBackGesture = enabledBackGesture;
        // Also written to the arguments, so a recreated instance reads the same value in onCreate.
        getArguments().putBoolean(EXTRA_BACK_GESTURE, enabledBackGesture);
    }

    private void switchToTutorial(){
        TutorialFragment tutorialFragment = new TutorialFragment();
        FragmentUtil.addFragment(getFragmentManager(),R.id.id_content,tutorialFragment, true);
    }

    private class GestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            // A pinch-in gesture navigates back, only once per fragment
            if (backOnce && enabledBackGesture && detector.getCurrentSpan() < detector.getPreviousSpan()) {
                // Cleared before popping, so only the first qualifying gesture pops; e.g. spans of
                // 125 and then 118 pixels at scale end pass the check.
                backOnce = false;
                getFragmentManager().popBackStack();
            }
        }
    }

}
