package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that loads the page at the position fixed at construction. Errors go to the default
 * uncaught-exception handler.
 */
class RollTidyMemoriesPositionTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;
    final int position;

    RollTidyMemoriesPositionTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1, int position) {
        super(s, i, s1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callLoadPage(activity, position);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
