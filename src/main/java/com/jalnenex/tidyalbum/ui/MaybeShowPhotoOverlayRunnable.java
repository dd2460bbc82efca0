/*
 * Runnable that calls invokeSuperMaybeShowPhotoOverlay with its activity and a float captured at
 * construction, so later changes to the source value are not seen.
 */
package com.jalnenex.tidyalbum.ui;

class MaybeShowPhotoOverlayRunnable implements Runnable {
    final RollUntidyActivity_ activity;
    final float value;

    MaybeShowPhotoOverlayRunnable(RollUntidyActivity_ RollUntidyActivity, float f) {
        this.activity = RollUntidyActivity;
        this.value = f;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperMaybeShowPhotoOverlay(this.activity, this.value);
    }
}
