/*
 * Click listener that calls the activity's openArchivedPhotos on every click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoBarListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoBarListener(Menu_ArchivedPhotoActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.openArchivedPhotos();
    }
}
