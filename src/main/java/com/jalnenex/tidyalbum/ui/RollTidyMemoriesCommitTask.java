/*
 * Lets BackgroundExecutor run the activity's share-popup step, keeping the activity reference
 * until execute is called and reaching the step through a static helper on the activity class.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs showSharePopup. Name, priority and group go unchanged to the superclass constructor.
 */
class RollTidyMemoriesCommitTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesCommitTask(RollTidyMemoriesActivity_ activity, String name, int priority, String group) {
        super(name, priority, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callShowSharePopup(activity);
        } catch (Throwable throwable) {
            // Catching Throwable keeps the failure from reaching the executor; the handler is told
            // which thread the task ran on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
