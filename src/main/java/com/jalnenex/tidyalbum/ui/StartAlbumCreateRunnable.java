/*
 * Runnable that calls invokeSuperStartAlbumCreate with its activity, an int and two strings, all
 * captured at construction, so every run repeats the same arguments.
 */
package com.jalnenex.tidyalbum.ui;

class StartAlbumCreateRunnable implements Runnable {
    final RollUntidyActivity_ activity;
    final int count;
    final String from;
    final String text;

    StartAlbumCreateRunnable(RollUntidyActivity_ RollUntidyActivity, int i, String str, String str2) {
        this.activity = RollUntidyActivity;
        this.count = i;
        this.from = str;
        this.text = str2;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperStartAlbumCreate(this.activity, this.count, this.from, this.text);
    }
}
