/*
 * Click listener that calls the activity's setAsPhoto on each click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityEditClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityEditClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setAsPhoto();
    }
}
