/*
 * Click handler that calls showMoveLayer on the AlbumPhotoActivity_ it holds, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;

    PhotoDeleteClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoveLayer();
    }
}
