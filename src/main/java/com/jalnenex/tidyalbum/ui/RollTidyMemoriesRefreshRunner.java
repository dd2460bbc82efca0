package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs onNoMemories on the activity it was built with.
 */
class RollTidyMemoriesRefreshRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesRefreshRunner(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callOnNoMemories(activity);
    }
}
