/*
 * Click listener that sends every click to the activity's onShareClick, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;
    ActivityBackClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onShareClick();
    }
}
