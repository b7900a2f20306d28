/*
 * Reads and writes user settings and one-time UI flags in the default shared preferences. The
 * selected mensa is stored as a string by the settings screen and parsed here. The pinch-zoom
 * tutorial is limited by a stored display count.
 */
package com.talvaria.hspforzheim.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Access to the app's shared preferences.
 */
public class PreferenceUtil {

    /**
     * KEY_MENSA must match the key of the ListPreference in the settings screen.
     */
    private static final String KEY_MENSA = "selected_mensa",
        KEY_DRIVE_IN_OUT = "KEY_DRIVE_IN_OUT", KEY_SHOW_MENSA = "show_mensa", KEY_SHOW_TUTORIAL = "show_tutorial_count";

    public static int getMensa(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default "0" selects the first mensa when nothing is stored yet.
        String mensa = preferences.getString(KEY_MENSA, "0");
        return Integer.parseInt(mensa);
    }

    public static boolean showInitialMensaMessage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_SHOW_MENSA, true);
    }

    /**
     * The flag is stored inverted: dontShow true writes show_mensa false, so
     * showInitialMensaMessage then returns false.
     */
    public static void setMensaMessageDisplayed(Context context, boolean dontShow) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the value is on disk before the call returns.
        preferences.edit().putBoolean(KEY_SHOW_MENSA, !dontShow).commit();
    }

    public static void setShouldDriveInOutTabs(Context context, boolean newVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(KEY_DRIVE_IN_OUT, newVal).commit();
    }

    public static boolean shouldDriveInOutTabs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DRIVE_IN_OUT, false);
    }

    public static boolean showTutorialPinchZoom(Context context) {
        // True while fewer than three displays are counted: counts 0, 1 and 2 give true, and after
        // the third increment the count of 3 gives false.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_SHOW_TUTORIAL, 0) < 3;
    }

    public static void incTutorialPinchZoomDisplayedCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int val = prefs.getInt(KEY_SHOW_TUTORIAL, 0);
        // The count keeps growing past 3 if this keeps being called, and the check above stays
        // false.
        val++;
        prefs.edit().putInt(KEY_SHOW_TUTORIAL, val).commit();
    }
}
