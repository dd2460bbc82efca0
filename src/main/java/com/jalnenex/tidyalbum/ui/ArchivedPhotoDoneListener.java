/*
 * Click listener that calls the activity's shareCurrentPhoto on every click, whichever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotoDoneListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoDoneListener(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.shareCurrentPhoto();
    }
}
