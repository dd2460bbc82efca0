package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls checkMemories on the captured activity.
 */
class RollTidyMemoriesCheckRunnable implements Runnable {

    RollTidyMemoriesCheckRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.checkMemories(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
