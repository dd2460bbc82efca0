package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that only calls the activity's savePhotos.
 */
class RollUntidySaveTask extends BackgroundExecutor.Task {
    final RollUntidyPhotoActivity_ activity;

    RollUntidySaveTask(RollUntidyPhotoActivity_ activity, String name, int priority, String specifier) {
        super(name, priority, specifier);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            this.activity.savePhotos();
        }
        catch (Throwable exception) {
            // Failures go to the default uncaught handler instead of leaving execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
