/*
 * Click handler that ignores the clicked view and calls hideBottomLayer on the
 * RollUntidyPhotoActivity_ it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyMoveClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyMoveClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideBottomLayer();
    }
}
