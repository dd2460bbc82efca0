package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs cleanupMemories. Any Throwable is handed to the default uncaught-exception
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
            activity.cleanupMemories();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
