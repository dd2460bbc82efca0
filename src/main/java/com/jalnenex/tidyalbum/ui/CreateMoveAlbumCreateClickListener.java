/*
 * Hands each click on the view it is set on to the given screen's createAlbum, keeping no state
 * besides that screen.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class CreateMoveAlbumCreateClickListener implements View.OnClickListener {
    final AlbumCreateMoveActivity_ activity;

    CreateMoveAlbumCreateClickListener(AlbumCreateMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createAlbum();
    }
}
