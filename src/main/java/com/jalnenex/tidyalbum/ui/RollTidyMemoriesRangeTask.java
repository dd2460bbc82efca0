package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task calling refreshTexts(position, offset) with values fixed at construction. Errors go to the
 * default uncaught-exception handler, not to the caller.
 */
class RollTidyMemoriesRangeTask extends BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;
    final int offset;
    final int position;

    RollTidyMemoriesRangeTask(RollTidyMemoriesActivity_ activity, String s, int i, String s1, int position, int offset) {
        super(s, i, s1);
        this.activity = activity;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void execute() {
        try {
            RollTidyMemoriesActivity_.callRefreshTexts(activity, position, offset);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
