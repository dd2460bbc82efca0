package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls updateMemories on the captured activity.
 */
class RollTidyMemoriesUpdateRunnable implements Runnable {

    RollTidyMemoriesUpdateRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.updateMemories(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
