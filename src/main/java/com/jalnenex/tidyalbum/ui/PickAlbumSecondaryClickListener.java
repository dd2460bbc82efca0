/*
 * Each click calls the activity's toggleSelectAll, so two clicks in a row toggle the selection
 * twice.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PickAlbumSecondaryClickListener implements View.OnClickListener {

    final Intent_ProcessPickAlbumActivity_ activity;

    PickAlbumSecondaryClickListener(Intent_ProcessPickAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll();
    }
}
