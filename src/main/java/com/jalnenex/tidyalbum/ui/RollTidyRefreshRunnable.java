package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that shows the setup overlay for the captured activity when run.
 */
class RollTidyRefreshRunnable implements Runnable {
    final RollTidyActivity_ activity;

    RollTidyRefreshRunnable(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void run() {
        RollTidyActivity_.callShowSetupOverlay(activity);
    }
}
