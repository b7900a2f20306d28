/*
 * Drives the canteen preference as a user would and checks that the chosen entry becomes both its
 * summary and the index PreferenceUtil returns; chooseMensa is public so other tests can switch
 * canteens the same way.
 */
package com.talvaria.hspforzheim;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;

import com.talvaria.hspforzheim.common.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens the canteen choice and picks the entry at that index, as a user does. */
    public static void chooseMensa(SettingsActivity settings, int index) {
        // Clicking the first row of the settings list opens the canteen ListPreference's choice
        // dialog, so that preference must stay first on the screen.
        settings.getListView().performItemClick(null, 0, 0);
        TestApp.idle();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        TestApp.idle();
    }

    @Test
    public void choosingTheOtherCanteenChangesTheSummaryAndTheStoredChoice() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ListPreference mensa = (ListPreference) settings.findPreference("selected_mensa");
        assertEquals("Mensa Tiefenbronner Straße", mensa.getSummary());
        assertEquals(0, PreferenceUtil.getMensa(settings));

        chooseMensa(settings, 1);

        assertEquals("Mensa Holzgartenstraße", mensa.getSummary());
        assertEquals(1, PreferenceUtil.getMensa(settings));
    }
}
