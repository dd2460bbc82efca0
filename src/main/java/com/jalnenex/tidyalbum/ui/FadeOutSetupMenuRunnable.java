/*
 * Runnable that calls RollUntidyActivity_.invokeSuperFadeOutSetupMenu with its stored activity
 * each time it is run.
 */
package com.jalnenex.tidyalbum.ui;

class FadeOutSetupMenuRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    FadeOutSetupMenuRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperFadeOutSetupMenu(this.activity);
    }
}
