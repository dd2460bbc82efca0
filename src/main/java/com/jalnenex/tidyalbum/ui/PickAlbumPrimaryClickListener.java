/*
 * Calls the activity's cancelAndClose on every click; the clicked view argument is never read.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PickAlbumPrimaryClickListener implements View.OnClickListener {

    final Intent_ProcessPickAlbumActivity_ activity;

    PickAlbumPrimaryClickListener(Intent_ProcessPickAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelAndClose();
    }

}
