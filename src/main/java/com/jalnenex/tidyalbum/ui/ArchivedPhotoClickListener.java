/*
 * Click listener that calls the activity's openPhotoInfo on every click; the clicked view is not
 * passed on.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoClickListener(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openPhotoInfo();
    }
}
