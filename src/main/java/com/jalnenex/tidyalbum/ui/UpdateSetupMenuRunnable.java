/*
 * Runnable that passes its stored activity to RollUntidyActivity_.invokeSuperUpdateSetupMenu each
 * time it is run.
 */
package com.jalnenex.tidyalbum.ui;

class UpdateSetupMenuRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    UpdateSetupMenuRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperUpdateSetupMenu(this.activity);
    }
}
