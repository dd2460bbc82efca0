package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the activity call as a Runnable so it can be posted and run later.
 */
class RollTask4100 implements Runnable {
    final RollUntidyActivity_ activity;

    RollTask4100(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$4100(this.activity);
    }
}
