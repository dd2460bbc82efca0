package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.graphics.Bitmap;

/**
 * Runs the base recycleBitmap on the bitmap captured when the task was built, not on a later one.
 */
class CreateMoveBitmapTask extends BackgroundExecutor.Task {
    final Bitmap bitmap;
    final AlbumCreateMoveActivity_ activity;

    CreateMoveBitmapTask(AlbumCreateMoveActivity_ activity, String name, int priority, String description, Bitmap bitmap) {
        super(name, priority, description);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void execute() {
        // Throwables go to the default uncaught-exception handler instead of being dropped.
        try {
            AlbumCreateMoveActivity_.invokeSuperRecycleBitmap(activity, bitmap);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
