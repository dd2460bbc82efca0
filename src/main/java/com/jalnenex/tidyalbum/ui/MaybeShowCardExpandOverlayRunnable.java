package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the activity call as a Runnable so it can be posted and run later.
 */
class RollTask3000 implements Runnable {
    final RollUntidyActivity_ activity;

    RollTask3000(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$3000(this.activity);
    }
}
