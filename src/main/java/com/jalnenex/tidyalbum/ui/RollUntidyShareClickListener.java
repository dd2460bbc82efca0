/*
 * Click handler that ignores the clicked view and calls archivePhoto on the
 * RollUntidyPhotoActivity_ it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyShareClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyShareClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.archivePhoto();
    }
}
