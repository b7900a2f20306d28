/*
 * Shows the preference screen from XML and keeps the mensa list's summary in step with its value.
 * The summary is set once from the stored value, then again on each change.
 */
package com.talvaria.hspforzheim;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.talvaria.hspforzheim.common.PreferenceUtil;

public class SettingsActivity extends PreferenceActivity {

    private ListPreference mensaPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.preference);
        // "selected_mensa" is the same key that PreferenceUtil reads in getMensa.
        mensaPrefs = (ListPreference) findPreference("selected_mensa");
        mensaPrefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // List values arrive as strings. 0 maps to the tiefen label and any other number
                // to holzga, and a non-numeric value throws NumberFormatException.
                int newVal = Integer.parseInt(newValue.toString());
                mensaPrefs.setSummary(newVal == 0 ? R.string.tiefen : R.string.holzga);
                // Returning true lets the new value be saved.
                return true;
            }
        });

        int mensa = PreferenceUtil.getMensa(this);
        mensaPrefs.setSummary(mensa==0 ? R.string.tiefen : R.string.holzga);

    }
}
