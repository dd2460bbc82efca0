package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that reloads the activity's data; any Throwable goes to the default uncaught-exception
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
            RollTidyActivity_.reloadData(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
