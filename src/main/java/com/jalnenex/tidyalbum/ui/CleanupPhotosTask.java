/*
 * Background task whose execute makes one static activity call. Any Throwable from that call goes,
 * with the current thread, to the default uncaught-exception handler instead of escaping execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs callRedirectToAlbumsIfEmpty on the activity.
 */
class CleanupPhotosTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;

    CleanupPhotosTask(Menu_ArchivedPhotoActivity_ usActivity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = usActivity_;
    }

    @Override
    public void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callRedirectToAlbumsIfEmpty(activity);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
