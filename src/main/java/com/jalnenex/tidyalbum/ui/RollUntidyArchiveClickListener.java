/*
 * Click handler that ignores the clicked view and calls showBottomLayer on the
 * RollUntidyPhotoActivity_ it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyArchiveClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyArchiveClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBottomLayer();
    }
}
