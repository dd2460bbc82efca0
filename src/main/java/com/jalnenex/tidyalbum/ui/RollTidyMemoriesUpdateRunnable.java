/*
 * Puts off showing the blur background: the activity is captured at construction and the call is
 * made only when this Runnable runs.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs showBlurBackground on the captured activity.
 */
class RollTidyMemoriesUpdateRunnable implements Runnable {

    RollTidyMemoriesUpdateRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void run() {
        RollTidyMemoriesActivity_.callShowBlurBackground(activity);
    }

    final RollTidyMemoriesActivity_ activity;
}
