package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls onPhotoMoved with the flag fixed at construction.
 */
class RollUntidyToggleRunnable implements Runnable {
    final RollUntidyPhotoActivity_ activity;
    final boolean visible;

    RollUntidyToggleRunnable(RollUntidyPhotoActivity_ activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        RollUntidyPhotoActivity_.invokeSuperOnPhotoMoved(this.activity, this.visible);
    }
}
