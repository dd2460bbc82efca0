/*
 * Background task that carries the activity and one string. execute hands both to the static
 * helper and sends any Throwable to the default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs callRecordShareHistory with the name stored at construction.
 */
class NamedPhotosTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;
    final String name;

    NamedPhotosTask(Menu_ArchivedPhotoActivity_ usActivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
        activity = usActivity_;
        // The fifth argument is kept apart from the three passed to the superclass.
        name = s2;
    }

    @Override
    public void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callRecordShareHistory(activity, name);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
