/*
 * Runnable that passes its stored activity to RollUntidyActivity_.invokeSuperReloadCards whenever
 * it runs.
 */
package com.jalnenex.tidyalbum.ui;

class ReloadCardsRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    ReloadCardsRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperReloadCards(this.activity);
    }
}
