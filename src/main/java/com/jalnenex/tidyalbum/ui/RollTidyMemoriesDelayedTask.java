/*
 * Background task that adds a share-history entry for the name captured at construction, passing
 * that name to the activity class's static helper when execute runs. Failures go to the default
 * uncaught-exception handler instead of the executor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollTidyMemoriesDelayedTask extends BackgroundExecutor.Task {

    final RollTidyMemoriesActivity_ activity;
    final String name;

    RollTidyMemoriesDelayedTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1, String name) {
        super(s, i, s1);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callAddShareHistory(activity, name);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
