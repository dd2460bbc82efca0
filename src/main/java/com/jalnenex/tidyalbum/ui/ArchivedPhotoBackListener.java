/*
 * Click listener that calls the activity's onShareClicked on every click; the clicked view is not
 * passed on.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoBackListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoBackListener(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClicked();
    }
}
