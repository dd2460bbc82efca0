package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that only runs the activity's finishIfNeeded when run.
 */
class RollUntidyRefreshRunnable implements Runnable {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyRefreshRunnable(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RollUntidyPhotoActivity_.invokeSuperFinishIfNeeded(this.activity);
    }
}
