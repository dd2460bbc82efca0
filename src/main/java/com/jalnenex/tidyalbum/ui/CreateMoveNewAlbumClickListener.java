/*
 * Click handler that calls closeWithAnimation on the AlbumCreateMoveActivity_ it holds, whatever
 * view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class CreateMoveNewAlbumClickListener implements View.OnClickListener {
    final AlbumCreateMoveActivity_ activity;

    CreateMoveNewAlbumClickListener(AlbumCreateMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnimation();
    }
}
