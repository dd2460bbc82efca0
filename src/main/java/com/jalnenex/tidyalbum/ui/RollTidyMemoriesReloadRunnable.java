package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs resetAfterDelete on the captured activity when run.
 */
class RollTidyMemoriesReloadRunnable implements Runnable {

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callResetAfterDelete(activity);
    }

    RollTidyMemoriesReloadRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    final RollTidyMemoriesActivity_ activity;
}
