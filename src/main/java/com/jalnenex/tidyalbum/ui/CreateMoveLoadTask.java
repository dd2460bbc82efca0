/*
 * Background-executor task that runs the activity's base openRollIfRequired off the UI thread. Any
 * throwable is passed to the thread's default uncaught-exception handler instead of propagating
 * out of execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class CreateMoveLoadTask extends BackgroundExecutor.Task {
    final AlbumCreateMoveActivity_ activity;

    CreateMoveLoadTask(AlbumCreateMoveActivity_ activity, String name, int priority, String description) {
        super(name, priority, description);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AlbumCreateMoveActivity_.invokeSuperOpenRollIfRequired(activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
