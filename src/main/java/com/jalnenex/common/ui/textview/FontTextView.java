/*
 * Reads the font path from the styled attributes when it is built. If one is set, it loads that
 * typeface from the app's assets and applies it; otherwise the default stays. The TypedArray is
 * recycled afterwards.
 */
package com.jalnenex.common.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnenex.tidyalbum.StyleAttrs;

/**
 * TextView whose typeface is the assets font named by its customFont attribute, e.g.
 * "font/OpenSansLight.ttf".
 */
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.FontTextView);
        String font = a.getString(StyleAttrs.FontTextView_customFont);
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
        a.recycle();
    }
}
