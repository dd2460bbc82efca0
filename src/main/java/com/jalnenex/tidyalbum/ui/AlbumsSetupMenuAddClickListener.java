package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Clicks go to selectHelp; the clicked view itself is ignored.
 */
class AlbumsSetupMenuAddClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuAddClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        this.menu.selectHelp();
    }
}
