/*
 * Click handler that ignores the clicked view and calls startSelectAlbum on the
 * RollUntidyPhotoActivity_ it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyToolbarClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyToolbarClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startSelectAlbum();
    }
}
