package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs runBackgroundJob through BackgroundExecutor.Task. The constructor arguments go to BackgroundExecutor.Task unchanged.
 */
class ActivityBackgroundJobTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    ActivityBackgroundJobTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2) {
        super(str, intParam, str2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable is passed to the default uncaught handler instead of propagating to the
        // caller of execute().
        try {
            AlbumPhotoActivity_.runBackgroundJob(this.activity);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
