/*
 * Runnable that calls invokeSuperOpenSelectAlbum with its stored activity and the index fixed when
 * it was built.
 */
package com.jalnenex.tidyalbum.ui;

class OpenSelectAlbumRunnable implements Runnable {
    final RollUntidyActivity_ activity;
    final int index;

    OpenSelectAlbumRunnable(RollUntidyActivity_ RollUntidyActivity, int i) {
        this.activity = RollUntidyActivity;
        this.index = i;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperOpenSelectAlbum(this.activity, this.index);
    }
}
