package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls refreshMemories on the captured activity when run.
 */
class RollTidyMemoriesRefreshRunnable implements Runnable {

    RollTidyMemoriesRefreshRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.refreshMemories(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
