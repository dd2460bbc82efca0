package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_theme; the clicked view itself is ignored.
 */
class AlbumsSetupMenuCancelClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuCancelClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_theme();
    }
}
