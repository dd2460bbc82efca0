/*
 * Runs the stored command on each click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final AlbumPopupView owner;
    final Command action;

    OkClickListener(AlbumPopupView owner, Command action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.execute();
    }
}
