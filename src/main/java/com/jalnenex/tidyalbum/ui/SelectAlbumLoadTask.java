/*
 * Runs on AndroidAnnotations' BackgroundExecutor with the name, priority and specifier passed to
 * the Task base.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that only calls the activity's base openRollIfReady.
 */
class SelectAlbumLoadTask extends BackgroundExecutor.Task {
    final SelectAlbumActivity_ activity;

    SelectAlbumLoadTask(SelectAlbumActivity_ activity, String name, int priority, String specifier) {
        super(name, priority, specifier);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            SelectAlbumActivity_.invokeSuperOpenRollIfReady(this.activity);
        }
        catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
