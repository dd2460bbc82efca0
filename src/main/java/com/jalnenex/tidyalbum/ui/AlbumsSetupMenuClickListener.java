package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_search; the clicked view itself is ignored.
 */
class AlbumsSetupMenuClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_search();
    }
}
