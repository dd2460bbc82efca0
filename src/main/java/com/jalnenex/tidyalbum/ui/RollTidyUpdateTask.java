package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs refreshSetupSummary for the activity; any Throwable goes to the default uncaught-exception
 * handler instead.
 */
class RollTidyUpdateTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;

    RollTidyUpdateTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
    }

    public void execute() {
        try {
            RollTidyActivity_.callRefreshSetupSummary(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
