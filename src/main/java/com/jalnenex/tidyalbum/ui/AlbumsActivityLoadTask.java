/*
 * Background task that runs the activity's base reloadAlbums. Any Throwable goes to the default
 * uncaught-exception handler with the current thread instead of escaping execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class AlbumsActivityLoadTask extends BackgroundExecutor.Task {
    final AlbumsActivity_ activity;

    AlbumsActivityLoadTask(AlbumsActivity_ activity, String lock, int retryCount, String group) {
        super(lock, retryCount, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AlbumsActivity_.invokeSuperReloadAlbums(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
