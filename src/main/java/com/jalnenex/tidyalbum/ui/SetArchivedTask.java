/*
 * Background task that captures a position and a boolean at construction and passes them, with the
 * activity, to the static helper on execute. Failures go to the default uncaught-exception
 * handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs callShowPhoto with the stored position and flag.
 */
class SetArchivedTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;
    final int position;
    final boolean visible;

    SetArchivedTask(Menu_ArchivedPhotoActivity_ activity_, String s, int i, String s1, int i1, boolean flag) {
        super(s, i, s1);
        activity = activity_;
        // The last two arguments feed the helper; the three before them go to the superclass.
        position = i1;
        visible = flag;
    }

    @Override
    public void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callShowPhoto(activity, position, visible);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
