package com.talvaria.hspforzheim.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvaria.hspforzheim.R;

/**
 * A TextView whose font attr (one of FontManager's typefaces) picks the typeface it is drawn with.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Without the font attr the typeface from the layout or theme stays.
        if (attributes.hasValue(R.styleable.CustomTextView_font)) {
            // The default 0 is never used, since hasValue was checked above.
            FontManager.setForComponent(this, attributes.getInt(R.styleable.CustomTextView_font, 0));
        }
        // Recycled once read; attributes must not be used after this.
        attributes.recycle();
    }
}
