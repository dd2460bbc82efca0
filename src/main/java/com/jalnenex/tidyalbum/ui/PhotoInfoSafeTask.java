package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class PhotoInfoSafeTask extends BackgroundExecutor.Task {

    final PhotoInfoActivity_ activity;

    PhotoInfoSafeTask(PhotoInfoActivity_ activity, String id, int priority, String tag) {
        super(id, priority, tag);
        this.activity = activity;
    }

    /**
     * Any Throwable from the base redirectToAlbums goes to the default uncaught exception handler instead of
     * leaving execute.
     */
    @Override
    public void execute() {
        try {
            PhotoInfoActivity_.invokeSuperRedirectToAlbums(activity);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler errorHandler = Thread.getDefaultUncaughtExceptionHandler();
            errorHandler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
