/*
 * Background task that runs the activity's base scheduleNotiHide. Any Throwable it throws goes to
 * the default uncaught-exception handler with the current thread instead of leaving execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class AlbumsActivityCleanupTask extends BackgroundExecutor.Task {
    final AlbumsActivity_ activity;

    AlbumsActivityCleanupTask(AlbumsActivity_ activity, String lock, int retryCount, String group) {
        super(lock, retryCount, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AlbumsActivity_.invokeSuperScheduleNotiHide(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
