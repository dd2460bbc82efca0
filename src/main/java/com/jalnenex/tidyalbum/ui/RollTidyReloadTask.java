package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that updates the activity's memories button; any Throwable goes to the default uncaught-exception
 * handler, not the caller.
 */
class RollTidyReloadTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;

    RollTidyReloadTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
    }

    public void execute() {
        try {
            RollTidyActivity_.callUpdateMemoriesButton(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
