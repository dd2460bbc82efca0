package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the activity call as a Runnable so it can be posted and run later.
 */
class RollTask3200 implements Runnable {
    final RollUntidyActivity_ activity;

    RollTask3200(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$3200(this.activity);
    }
}
