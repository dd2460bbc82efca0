/*
 * Forwards any click to the activity's showSetupMenuIfInteractive; the clicked view is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumsActivityShareClickListener implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivityShareClickListener(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSetupMenuIfInteractive();
    }
}
