package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Click listener that calls fadeOutImages on the activity, whatever view was clicked.
 */
class RollTidyMemoriesDeleteClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesDeleteClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeOutImages();
    }
}
