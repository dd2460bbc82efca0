package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls reloadMemories on the activity given at construction.
 */
class RollTidyMemoriesReloadRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesReloadRunner(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadMemories();
    }
}
