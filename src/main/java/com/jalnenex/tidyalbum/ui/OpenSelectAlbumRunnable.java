package com.jalnenex.tidyalbum.ui;

/**
 * The index is captured when the task is built, so a later change does not affect it.
 */
class RollTask2100 implements Runnable {
    final RollUntidyActivity_ activity;
    final int index;

    RollTask2100(RollUntidyActivity_ RollUntidyActivity, int i) {
        this.activity = RollUntidyActivity;
        this.index = i;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$2100(this.activity, this.index);
    }
}
