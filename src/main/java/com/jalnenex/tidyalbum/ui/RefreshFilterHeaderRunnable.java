/*
 * Runnable that passes its stored activity to RollUntidyActivity_.invokeSuperRefreshFilterHeader
 * each time it runs.
 */
package com.jalnenex.tidyalbum.ui;

class RefreshFilterHeaderRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    RefreshFilterHeaderRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperRefreshFilterHeader(this.activity);
    }
}
