/*
 * Checks that text views inflated from a layout get their typeface from a font attribute. The menu
 * view must match what FontManager gives for Arial, the title view must match Helvetica regular,
 * and the two must differ.
 */
package com.talvaria.hspforzheim.ui.controls;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {

    @Test
    public void fontAttrPicksTheTypefaceLoadedFromTheAssets() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The view is inflated with no parent; only the fonts set during inflation matter here.
        View page = LayoutInflater.from(activity).inflate(R.layout.pi_mensa, null);
        TextView helvetica = (TextView) page.findViewById(R.id.mensaTitle);
        TextView arial = (TextView) page.findViewById(R.id.mensaMenu);

        TextView expected = new TextView(activity);
        FontManager.setForComponent(expected, FontManager.TYPEFACE_ARIAL);
        assertNotNull(expected.getTypeface());
        // assertSame needs the same Typeface instance, so this passes only if FontManager hands
        // out one shared object per font.
        assertSame(expected.getTypeface(), arial.getTypeface());
        FontManager.setForComponent(expected, FontManager.TYPEFACE_HELVETICA_REGULAR);
        assertSame(expected.getTypeface(), helvetica.getTypeface());
        assertNotSame(arial.getTypeface(), helvetica.getTypeface());
    }
}
