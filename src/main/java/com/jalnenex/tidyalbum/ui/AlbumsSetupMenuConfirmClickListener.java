package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to selectNewAlbum; the clicked view itself is ignored.
 */
class AlbumsSetupMenuConfirmClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuConfirmClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.selectNewAlbum();
    }
}
