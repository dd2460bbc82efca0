/*
 * Background task that holds the activity until execute, which refreshes its share icons through
 * the activity class's static helper. The three constructor arguments go unchanged to the
 * superclass constructor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs refreshShareIcons. Any Throwable is passed to the default uncaught-exception
 * handler.
 */
class RollTidyMemoriesRestoreTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesRestoreTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callRefreshShareIcons(activity);
        } catch (Throwable throwable) {
            // The failure is reported for the thread the task ran on, not rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
