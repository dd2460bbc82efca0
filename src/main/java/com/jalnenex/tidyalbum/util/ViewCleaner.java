/*
 * Walks the view tree depth first, cleaning each child before its group removes it, and does
 * nothing for a null view.
 */
package com.jalnenex.tidyalbum.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Unhooks a finished screen's views from their drawables and listeners, so its bitmaps can be
 * collected.
 */
public class ViewCleaner {

    public static void clean(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Dropping the callback stops the drawable from holding its view.
            background.setCallback(null);
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
        }
        // AdapterView throws on setOnClickListener and on removeAllViews, so both are skipped for
        // it.
        if (!(view instanceof AdapterView)) {
            view.setOnClickListener(null);
        }
        view.setOnTouchListener(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clean(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
