/*
 * Background task that deletes the activity's current photo when execute runs, through the
 * activity class's static helper. Its three constructor arguments go straight to the superclass
 * constructor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs deleteCurrentPhoto and routes every Throwable to the default uncaught-exception
 * handler.
 */
class RollTidyMemoriesRetryTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesRetryTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callDeleteCurrentPhoto(activity);
        } catch (Throwable throwable) {
            // The failure is reported for the thread the task ran on, not rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
