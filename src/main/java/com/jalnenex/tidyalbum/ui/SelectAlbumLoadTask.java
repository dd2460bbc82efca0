package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that only calls the activity's loadAlbums.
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
            this.activity.loadAlbums();
        }
        catch (Throwable exception) {
            // Failures go to the default uncaught handler instead of leaving execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
