/*
 * Runnable that passes its stored activity to RollUntidyActivity_.invokeSuperShowLoading whenever
 * it runs.
 */
package com.jalnenex.tidyalbum.ui;

class ShowLoadingRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    ShowLoadingRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperShowLoading(this.activity);
    }
}
