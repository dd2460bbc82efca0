package com.jalnenex.tidyalbum.ui;

/**
 * Captures a page position so startSlideshow can run later for that position.
 */
class RollTidyMemoriesShowPageRunnable implements Runnable {

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callStartSlideshow(activity, position);
    }

    RollTidyMemoriesShowPageRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_, int i) {
        activity = rollTidyMemoriesActivity_;
        position = i;
    }

    final RollTidyMemoriesActivity_ activity;
    final int position;
}
