/*
 * Click listener that calls the activity's showApplyPopup on each click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ActivityDeleteClickListener implements View.OnClickListener{
    final AlbumPhotoActivity_ activity;
    ActivityDeleteClickListener(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showApplyPopup();
    }
}
