/*
 * Loads the app's custom fonts from the assets folder into a static map keyed by the public int
 * constants, and applies them to text views. Each map entry is an array of faces indexed by style
 * slot: slot 0 is the normal face, and slot 1, when a second path is given, is that font forced
 * bold. init must run before setForComponent, or every lookup fails. Calling init again replaces
 * the existing entries.
 */
package com.talvaria.hspforzheim.ui.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages custom fonts in android application. Fonts are loaded from the assets folder.
 */
public final class FontManager {

    public static final int TYPEFACE_HELVETICA_REGULAR = 1;
    public static final int TYPEFACE_ARIAL = 2;

    private static final Map<Integer, Typeface[]> TYPEFACE_MAP = new HashMap<Integer, Typeface[]>();

    private static final int INDEX_NORMAL = 0;

    private static final int INDEX_BOLD = 1;

    private FontManager() {}

    public static void init(Context context) {
        AssetManager assets = context.getAssets();

        initTypeface(assets, TYPEFACE_HELVETICA_REGULAR, "Helvetica_Regular.ttf");
        initTypeface(assets, TYPEFACE_ARIAL, "arial.ttf");
    }

    private static void initTypeface(AssetManager assets, int typeface, String... typefacePaths) {
        Typeface[] arr = new Typeface[typefacePaths.length];
        TYPEFACE_MAP.put(typeface, arr);

        for (int i = 0; i < typefacePaths.length; i++) {
            arr[i] = Typeface.createFromAsset(assets, typefacePaths[i]);

            // The path at slot 1 is turned into a bold face after loading. With the single path
            // init passes per font, each array has length 1, so this branch is not reached.
            if (INDEX_BOLD == i) {
                arr[i] = Typeface.create(arr[i], Typeface.BOLD);
            }
        }
    }

    public static void setForComponent(TextView textView, int typeface) {
        Typeface[] typefaces = TYPEFACE_MAP.get(typeface);
        // An unknown constant, or one looked up before init, throws here instead of leaving the
        // view's face unchanged.
        if (null == typefaces || typefaces.length == 0) {
            throw new IllegalArgumentException("Unable to get typeface with name: " + typeface);
        }

        // The bold slot is used only when it exists and the view's current face is already bold.
        // For example, a length-1 array fails the test 1 < 1, so the normal face is set.
        if (INDEX_BOLD < typefaces.length && null != textView.getTypeface() && textView.getTypeface().isBold()) {
            textView.setTypeface(typefaces[INDEX_BOLD], Typeface.BOLD);
        }
        else {
            textView.setTypeface(typefaces[INDEX_NORMAL], Typeface.NORMAL);
        }
    }
}
