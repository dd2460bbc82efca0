package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that refreshes the share icons; any Throwable is handed to the default uncaught-exception handler
 * instead of the caller.
 */
class RollTidyRetryTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;

    RollTidyRetryTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
    }

    public void execute() {
        try {
            RollTidyActivity_.callRefreshShareIcons(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
