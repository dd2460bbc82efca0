package com.jalnenex.tidyalbum.ui;

/**
 * The float is captured when the task is built, so run uses that value.
 */
class RollTask2000 implements Runnable {
    final RollUntidyActivity_ activity;
    final float value;

    RollTask2000(RollUntidyActivity_ RollUntidyActivity, float f) {
        this.activity = RollUntidyActivity;
        this.value = f;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$2000(this.activity, this.value);
    }
}
