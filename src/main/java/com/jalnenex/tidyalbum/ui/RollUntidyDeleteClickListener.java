package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Click handler that only calls the activity's btnSelect; the view is ignored.
 */
class RollUntidyDeleteClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyDeleteClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.btnSelect();
    }
}
