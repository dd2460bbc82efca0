package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to layout_goodies; the clicked view itself is ignored.
 */
class AlbumsSetupMenuSelectClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuSelectClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.layout_goodies();
    }
}
