package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls syncMemories on the activity given at construction.
 */
class RollTidyMemoriesSyncRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesSyncRunner(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncMemories();
    }
}
