/*
 * Click listener that calls saveAlbumEdit on the given activity for any click, ignoring which view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyAlbumClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    RollTidyAlbumClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.saveAlbumEdit();
    }
}
