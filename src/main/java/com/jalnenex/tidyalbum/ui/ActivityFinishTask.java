/*
 * BackgroundExecutor task that holds only the activity. Its execute calls the base showShareLayer
 * and sends any Throwable to the default uncaught-exception handler, so the error does not escape
 * the executor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the base showShareLayer through BackgroundExecutor.Task.
 */
class ActivityFinishTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    ActivityFinishTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2) {
        super(str, intParam, str2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AlbumPhotoActivity_.invokeSuperShowShareLayer(this.activity);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
