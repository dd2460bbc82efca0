package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that recycles the given bitmap through the activity. Any Throwable goes to the default
 * uncaught-exception handler instead of escaping execute.
 */
class RollTidyBitmapTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;
    final Bitmap bitmap;

    RollTidyBitmapTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial, Bitmap bitmap1) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
        bitmap = bitmap1;
    }

    public void execute() {
        try {
            RollTidyActivity_.callRecycleBitmap(activity, bitmap);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
