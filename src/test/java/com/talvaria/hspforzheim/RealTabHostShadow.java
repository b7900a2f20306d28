package com.talvaria.hspforzheim;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a device: Robolectric's shadow of it keeps the tabs in a
 * list of its own and never shows or hides their content. Named in robolectric.properties, with
 * its TabSpec.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
