/*
 * Captures the activity so that hiding its info layer can be put off and run wherever this
 * Runnable is posted.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs hideInfoLayer on the captured activity.
 */
class RollTidyMemoriesCheckRunnable implements Runnable {

    RollTidyMemoriesCheckRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.callHideInfoLayer(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
