/*
 * Click listener that calls the activity's showArchivePopup on each click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityFavoriteClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityFavoriteClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showArchivePopup();
    }
}
