package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

/**
 * Captures the image view and position so the inherited setThemeSampleImage can run later as a Runnable.
 */
class ThemeImageTask implements Runnable {
    final Menu_ThemeActivity_ activity;
    final ImageView imageView;
    final int position;

    ThemeImageTask(Menu_ThemeActivity_ activity, ImageView imageView, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void run() {
        Menu_ThemeActivity_.callSuperSetThemeSampleImage(activity, imageView, position);
    }
}
