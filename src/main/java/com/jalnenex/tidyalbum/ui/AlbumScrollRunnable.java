/*
 * Scrolls the album photo list to row index / count + 1, placed 200 pixels from the list's top;
 * index 7 and count 3 give row 3.
 */
package com.jalnenex.tidyalbum.ui;

class AlbumScrollRunnable implements Runnable {
    final AlbumActivity activity;
    final int index;
    final int count;

    AlbumScrollRunnable(AlbumActivity activity, int index, int count) {
        this.activity = activity;
        this.index = index;
        this.count = count;
    }

    @Override
    public void run() {
        activity.photoListView.setSelectionFromTop(index / count + 1, 200);
    }
}
