/*
 * Wraps the activity's untidy check in a BackgroundExecutor task. The three constructor arguments
 * go unchanged to the superclass constructor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs checkUntidy and reports any Throwable to the default uncaught-exception
 * handler.
 */
class RollTidyMemoriesFinishTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesFinishTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Reached through the activity class's static helper, using the activity held since
            // construction.
            RollTidyMemoriesActivity_.callCheckUntidy(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
