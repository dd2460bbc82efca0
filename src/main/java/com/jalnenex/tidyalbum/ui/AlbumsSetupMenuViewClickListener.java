/*
 * Passes each click, with the clicked view, to the menu's onBackgroundClick.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumsSetupMenuViewClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuViewClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.onBackgroundClick(v);
    }
}
