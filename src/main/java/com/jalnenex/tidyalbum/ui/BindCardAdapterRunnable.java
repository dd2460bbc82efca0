package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the activity call as a Runnable so it can be posted and run later.
 */
class RollTask2800 implements Runnable {
    final RollUntidyActivity_ activity;

    RollTask2800(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$2800(this.activity);
    }
}
