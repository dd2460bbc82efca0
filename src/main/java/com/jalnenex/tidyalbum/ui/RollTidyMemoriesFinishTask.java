package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs finishMemories and reports any Throwable to the default uncaught-exception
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
            activity.finishMemories();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
