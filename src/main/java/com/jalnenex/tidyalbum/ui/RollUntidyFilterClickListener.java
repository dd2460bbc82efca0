package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Click handler that only calls the activity's deletePhoto; the view is ignored.
 */
class RollUntidyFilterClickListener implements View.OnClickListener {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyFilterClickListener(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deletePhoto();
    }
}
