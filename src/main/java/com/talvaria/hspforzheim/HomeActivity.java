/*
 * Hosts the app's fragments in one container and keeps the shared DataProvider singleton alive
 * across recreation. A fresh start resets the provider and shows the splash fragment. A restart
 * from saved state adopts the serialized provider only if its data was downloaded. Back presses
 * pop the fragment back stack, and on an empty stack they need a second press within 1.5 seconds
 * to leave.
 */
package com.talvaria.hspforzheim;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talvaria.hspforzheim.remote.DataProvider;
import com.talvaria.hspforzheim.ui.controls.FragmentUtil;
import com.talvaria.hspforzheim.ui.splash.SplashScreenFragment;

public class HomeActivity extends FragmentActivity {

    /**
     * Bundle key for the serialized DataProvider, written in onSaveInstanceState and read in
     * onCreate.
     */
    private static final String SAVED_STATE = "com.talvaria.hspforzheim.HomeActivity.SAVED_STATE";

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * on an empty stack always shows the toast.
     */
    private long lastPress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        if (savedInstanceState == null) {
            DataProvider.getInstance().reset();
            openSplashScreen();
        } else {
            // If nothing was saved or the data was not downloaded, the singleton is left as it is.
            DataProvider instance=(DataProvider) savedInstanceState.getSerializable(SAVED_STATE);
            if (instance!=null && instance.isDataDownloaded()) {
                DataProvider.getInstance().resetWithDataProvider(instance);
            }
        }
    }

    public void openSplashScreen() {
        Fragment fragment = new SplashScreenFragment();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.id_content, fragment, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DataProvider instance = DataProvider.getInstance();
        // Saving only downloaded data matches the isDataDownloaded check used on restore.
        if (instance.isDataDownloaded()) {
            outState.putSerializable(SAVED_STATE, instance);
        }
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if(count > 0) {
           super.onBackPressed();
        } else {
            long nowTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast. A press at 11200 ms (1200 ≤ 1500)
            // exits. A press at 12000 ms instead (2000 > 1500) shows the toast again and restarts
            // the window.
            if (nowTime - lastPress > 1500) {
                lastPress = System.currentTimeMillis();
                Toast.makeText(this, R.string.toast_back_to_exit, Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }
}
