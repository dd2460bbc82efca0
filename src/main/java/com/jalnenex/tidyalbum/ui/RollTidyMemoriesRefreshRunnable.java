package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs goToUntidy on the captured activity when run.
 */
class RollTidyMemoriesRefreshRunnable implements Runnable {

    RollTidyMemoriesRefreshRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.callGoToUntidy(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
