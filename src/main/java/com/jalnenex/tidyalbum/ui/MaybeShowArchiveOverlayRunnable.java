package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the activity call as a Runnable so it can be posted and run later.
 */
class RollTask2600 implements Runnable {
    final RollUntidyActivity_ activity;

    RollTask2600(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$2600(this.activity);
    }
}
