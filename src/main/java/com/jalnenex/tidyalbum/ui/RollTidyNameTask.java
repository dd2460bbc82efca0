/*
 * Background task that records the given share target name through the activity; id, delay and
 * serial pass straight to the Task constructor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollTidyNameTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;
    final String name;

    RollTidyNameTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial, String targetName) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
        name = targetName;
    }

    public void execute() {
        try {
            RollTidyActivity_.callRecordShareTarget(activity, name);
        } catch (Throwable exception) {
            // Errors go to the thread's default uncaught-exception handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
