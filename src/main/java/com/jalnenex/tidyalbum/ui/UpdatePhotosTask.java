/*
 * Background task holding only the activity. execute calls the static helper once, and any
 * Throwable thrown there is given, with the current thread, to the default uncaught-exception
 * handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs callRefreshShareHistory on the activity.
 */
class UpdatePhotosTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;

    UpdatePhotosTask(Menu_ArchivedPhotoActivity_ usActivity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = usActivity_;
    }

    @Override
    public void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callRefreshShareHistory(activity);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
