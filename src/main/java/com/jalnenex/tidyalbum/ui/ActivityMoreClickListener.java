/*
 * Click listener that calls the activity's openMoveAlbumSelect on each click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityMoreClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityMoreClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openMoveAlbumSelect();
    }
}
