/*
 * Runs on AndroidAnnotations' BackgroundExecutor with the name, priority and specifier given to
 * the Task base.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that only runs the activity's doDelete.
 */
class RollUntidyReloadTask extends BackgroundExecutor.Task {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyReloadTask(RollUntidyPhotoActivity_ activity, String name, int priority, String specifier) {
        super(name, priority, specifier);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RollUntidyPhotoActivity_.invokeSuperDoDelete(this.activity);
        }
        catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
