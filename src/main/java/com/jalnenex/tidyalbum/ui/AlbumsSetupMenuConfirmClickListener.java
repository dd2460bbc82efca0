package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_newalbum; the clicked view itself is ignored.
 */
class AlbumsSetupMenuConfirmClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuConfirmClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_newalbum();
    }
}
