package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Holds a path and a bitmap so the inherited applyPageBitmap can run later, on whatever thread runs this.
 */
class PhotoViewBitmapRunnable implements Runnable {

    final Intent_ProcessViewActivity_ activity;
    final String path;
    final Bitmap bitmap;

    PhotoViewBitmapRunnable(Intent_ProcessViewActivity_ activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Intent_ProcessViewActivity_.callSuperApplyPageBitmap(activity, path, bitmap);
    }

}
