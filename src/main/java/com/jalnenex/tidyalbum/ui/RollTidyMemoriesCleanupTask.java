package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs updateSettingSummary. Any Throwable is handed to the default uncaught-exception
 * handler, not rethrown.
 */
class RollTidyMemoriesCleanupTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesCleanupTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callUpdateSettingSummary(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
