/*
 * Click listener that calls the activity's showDeletePopup on every click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoToolListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoToolListener(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.showDeletePopup();
    }
}
