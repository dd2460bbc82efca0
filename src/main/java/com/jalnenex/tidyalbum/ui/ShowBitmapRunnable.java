package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Keeps the path and bitmap from construction and passes both to callSetPhotoBitmap when run.
 */
class ShowBitmapRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final Bitmap bitmap;
    final String path;

    ShowBitmapRunnable(Menu_ArchivedPhotoActivity_ usActivity_, String s, Bitmap bitmap1) {
        activity = usActivity_;
        path = s;
        bitmap = bitmap1;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotoActivity_.callSetPhotoBitmap(activity, path, bitmap);
    }
}
