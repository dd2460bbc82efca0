package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs the inherited checkAndOpenAlbums(); id, serial and tag go to the superclass unchanged.
 */
class NewAlbumTask extends BackgroundExecutor.Task {

    private final Menu_NewAlbumActivity_ activity;

    NewAlbumTask(Menu_NewAlbumActivity_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable, errors included, goes to the default uncaught-exception handler instead
        // of leaving execute().
        try {
            Menu_NewAlbumActivity_.callSuperCheckAndOpenAlbums(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
