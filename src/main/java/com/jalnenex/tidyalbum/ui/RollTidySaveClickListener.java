/*
 * Click listener that calls sharePhoto on the activity for every click, whatever the view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidySaveClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidySaveClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePhoto();
    }
}
