/*
 * Forwards any click to the menu's hideUnlessSelected; the clicked view is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumsSetupMenuCloseClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuCloseClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.hideUnlessSelected();
    }
}
