package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_settings; the clicked view itself is ignored.
 */
class AlbumsSetupMenuRemoveClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuRemoveClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_settings();
    }
}
