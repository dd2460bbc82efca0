/*
 * Click listener that calls the activity's toggleFavorite on each click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityInfoClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityInfoClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleFavorite();
    }
}
