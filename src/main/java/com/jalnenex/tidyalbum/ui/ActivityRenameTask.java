/*
 * BackgroundExecutor task that fixes a name string when built and, on execute, passes that string
 * to the activity's base recordShare. A Throwable from that call is caught and handed to the
 * default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Records the share through the base recordShare, run by BackgroundExecutor.Task.
 */
class ActivityRenameTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    final String name;

    ActivityRenameTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2, String name) {
        super(str, intParam, str2);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void execute() {
        try {
            AlbumPhotoActivity_.invokeSuperRecordShare(this.activity, this.name);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
