/*
 * Runnable that passes its stored activity to RollUntidyActivity_.invokeSuperShowFilterPopup each
 * time it is run.
 */
package com.jalnenex.tidyalbum.ui;

class ShowFilterPopupRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    ShowFilterPopupRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperShowFilterPopup(this.activity);
    }
}
