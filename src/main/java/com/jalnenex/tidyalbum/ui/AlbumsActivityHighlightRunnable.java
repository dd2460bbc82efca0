package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Defers the base resetGridItemAnimation with the view and position fixed when this runnable was created.
 */
class AlbumsActivityHighlightRunnable implements Runnable {
    final AlbumsActivity_ activity;
    final View view;
    final int position;

    AlbumsActivityHighlightRunnable(AlbumsActivity_ activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperResetGridItemAnimation(this.activity, this.view, this.position);
    }
}
