/*
 * Click listener that calls the activity's editPhoto on each click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityCopyClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityCopyClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.editPhoto();
    }
}
