package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Runs runWorkerJob through b. The constructor arguments go to b unchanged.
 */
class ActivityWorkerTask extends b {
    final AlbumPhotoActivity_ activity;

    ActivityWorkerTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2) {
        super(str, intParam, str2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable is passed to the default uncaught handler instead of propagating to the
        // caller of execute().
        try {
            AlbumPhotoActivity_.runWorkerJob(this.activity);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
