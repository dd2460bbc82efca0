package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the activity's callPerformUnarchive call. Any Throwable is handed to the thread's default uncaught
 * handler, so it is reported like a crash rather than lost.
 */
class ArchivedPhotosCleanupTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosCleanupTask(Menu_ArchivedPhotosActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try  {
            Menu_ArchivedPhotosActivity_.callPerformUnarchive(activity);
        } catch(Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
