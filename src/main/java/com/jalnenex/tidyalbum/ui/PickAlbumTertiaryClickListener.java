/*
 * Calls the activity's scrollToTop on every click; which view was clicked makes no difference.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PickAlbumTertiaryClickListener implements View.OnClickListener {

    final Intent_ProcessPickAlbumActivity_ activity;

    PickAlbumTertiaryClickListener(Intent_ProcessPickAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToTop();
    }
}
