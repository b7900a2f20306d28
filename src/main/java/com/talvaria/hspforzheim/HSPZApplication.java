/*
 * Sets up app-wide services once per process, before any activity runs: crash reporting first,
 * then fonts, then the shared image loader. The image loader gets default display options that
 * cache images both in memory and on disc.
 */
package com.talvaria.hspforzheim;

import android.app.Application;

import com.talvaria.hspforzheim.common.Constants;
import com.talvaria.hspforzheim.ui.controls.FontManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        formKey = Constants.ACRA_FORM_KEY,
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text
)
public class HSPZApplication extends Application {

    @Override
    public void onCreate() {
        // ACRA is initialised ahead of super.onCreate and the later setup steps, so failures in
        // those steps can already be reported.
        ACRA.init(this);
        super.onCreate();
        FontManager.init(this);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // These defaults apply to every display request that does not pass its own options.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader.init(configuration);
    }
}
