package com.jalnenex.tidyalbum.ui;

/**
 * The count and both strings are captured when the task is built; run passes them on unchanged,
 * whenever it executes.
 */
class RollTask2300 implements Runnable {
    final RollUntidyActivity_ activity;
    final int count;
    final String from;
    final String text;

    RollTask2300(RollUntidyActivity_ RollUntidyActivity, int i, String str, String str2) {
        this.activity = RollUntidyActivity;
        this.count = i;
        this.from = str;
        this.text = str2;
    }

    @Override
    public void run() {
        RollUntidyActivity_.access$2300(this.activity, this.count, this.from, this.text);
    }
}
