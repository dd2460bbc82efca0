package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs sharePhoto on the captured activity when run.
 */
class RollTidyMemoriesVerifyRunnable implements Runnable {

    RollTidyMemoriesVerifyRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.callSharePhoto(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
