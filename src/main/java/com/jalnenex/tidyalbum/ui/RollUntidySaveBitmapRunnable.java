/*
 * Runnable that hands the path and bitmap captured at construction to the activity's base
 * cachePhoto when run.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

class RollUntidySaveBitmapRunnable implements Runnable {
    final RollUntidyPhotoActivity_ activity;
    final String path;
    final Bitmap bitmap;

    RollUntidySaveBitmapRunnable(RollUntidyPhotoActivity_ activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        RollUntidyPhotoActivity_.invokeSuperCachePhoto(this.activity, this.path, this.bitmap);
    }
}
