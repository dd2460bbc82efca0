/*
 * Lets BackgroundExecutor run the key-photo activity's openAlbumsIfReady step when it schedules
 * this task.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Adapts the base openAlbumsIfReady to BackgroundExecutor.Task. The constructor passes className, what and serial unchanged.
 */
class SelectKeyPhotoTask extends BackgroundExecutor.Task {

    final SelectKeyPhotoActivity_ activity;

    SelectKeyPhotoTask(SelectKeyPhotoActivity_ activity, String className, int what, String serial) {
        super(className, what, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable is passed to the default uncaught-exception handler, as if thrown on
            // the current thread.
            SelectKeyPhotoActivity_.invokeSuperOpenAlbumsIfReady(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
