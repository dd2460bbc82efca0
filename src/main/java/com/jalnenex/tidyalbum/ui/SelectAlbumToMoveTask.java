package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Adapts the base openAlbumsIfReady to BackgroundExecutor.Task. The constructor passes className, what and serial straight through
 * to BackgroundExecutor.Task.
 */
class SelectAlbumToMoveTask extends BackgroundExecutor.Task {

    final SelectAlbumToMoveActivity_ activity;

    SelectAlbumToMoveTask(SelectAlbumToMoveActivity_ activity, String className, int what, String serial) {
        super(className, what, serial);
        this.activity = activity;
    }

    /**
     * Any Throwable, Errors included, goes to the default uncaught handler instead of propagating
     * out of execute.
     */
    @Override
    public void execute() {
        try {
            SelectAlbumToMoveActivity_.invokeSuperOpenAlbumsIfReady(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
