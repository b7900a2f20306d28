package com.talvaria.hspforzheim;

import static org.junit.Assert.assertTrue;

import com.talvaria.hspforzheim.ui.splash.SplashScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheSplashScreen() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof SplashScreenFragment);
    }
}
