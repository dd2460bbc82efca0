/*
 * Click listener that calls the activity's startUnarchive on every click; the clicked view is not
 * passed on.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoMenuListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoMenuListener(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.startUnarchive();
    }
}
