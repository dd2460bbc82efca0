package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs hideShareButton for the captured activity when run.
 */
class RollTidyUpdateRunnable implements Runnable {
    final RollTidyActivity_ activity;

    RollTidyUpdateRunnable(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void run() {
        RollTidyActivity_.callHideShareButton(activity);
    }
}
