/*
 * Runnable that passes its stored activity to
 * RollUntidyActivity_.invokeSuperMaybeShowCardExpandOverlay each time it is run.
 */
package com.jalnenex.tidyalbum.ui;

class MaybeShowCardExpandOverlayRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    MaybeShowCardExpandOverlayRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperMaybeShowCardExpandOverlay(this.activity);
    }
}
