package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_help; the clicked view itself is ignored.
 */
class AlbumsSetupMenuAddClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuAddClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_help();
    }
}
