/*
 * Click handler that ignores the clicked view and calls showPopup on the RollUntidyPhotoActivity_
 * it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopup();
    }
}
