/*
 * Runnable that calls invokeSuperOnPhotoRemoved with its activity and the two ints and boolean
 * given to the constructor; all are final, so each run reuses those same values.
 */
package com.jalnenex.tidyalbum.ui;

class OnPhotoRemovedRunnable implements Runnable {
    final RollUntidyActivity_ activity;
    final int count;
    final boolean config;
    final int delay;

    OnPhotoRemovedRunnable(RollUntidyActivity_ RollUntidyActivity, int i, boolean z, int i2) {
        this.activity = RollUntidyActivity;
        this.count = i;
        this.config = z;
        this.delay = i2;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperOnPhotoRemoved(this.activity, this.count, this.config, this.delay);
    }
}
