package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs hideBlurBackground on the activity given at construction.
 */
class RollTidyMemoriesSyncRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesSyncRunner(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callHideBlurBackground(activity);
    }
}
