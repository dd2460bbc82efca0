/*
 * Wraps the activity's base applyPhoto as a BackgroundExecutor task that holds only the activity
 * reference.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base applyPhoto through BackgroundExecutor.Task. The constructor arguments go to BackgroundExecutor.Task unchanged.
 */
class ActivityApplyTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    ActivityApplyTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2) {
        super(str, intParam, str2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AlbumPhotoActivity_.invokeSuperApplyPhoto(this.activity);
        } catch (Throwable e10) {
            // A Throwable from applyPhoto is caught here and passed to the default
            // uncaught-exception handler, so it is reported like any uncaught error on this
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
