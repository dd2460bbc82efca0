package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Task that commits memories. Name, priority and group go unchanged to the superclass constructor.
 */
class RollTidyMemoriesCommitTask extends b {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesCommitTask(RollTidyMemoriesActivity_ activity, String name, int priority, String group) {
        super(name, priority, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.commitMemories();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
