/*
 * Runnable that stores a path and a bitmap when built and, when run, passes both to the activity's
 * base cacheBitmap; unlike the executor tasks, it catches no exceptions.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Runnable wrapper for the base cacheBitmap.
 */
class ActivityBitmapTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    final String path;
    final Bitmap bitmap;
    ActivityBitmapTask(AlbumPhotoActivity_ activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperCacheBitmap(this.activity, this.path, this.bitmap);
    }
}
