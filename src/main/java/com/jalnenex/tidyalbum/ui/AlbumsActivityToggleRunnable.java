package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openRoll, passing the animate flag captured at construction.
 */
class AlbumsActivityToggleRunnable implements Runnable {
    final AlbumsActivity_ activity;
    final boolean animate;

    AlbumsActivityToggleRunnable(AlbumsActivity_ activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperOpenRoll(this.activity, this.animate);
    }
}
