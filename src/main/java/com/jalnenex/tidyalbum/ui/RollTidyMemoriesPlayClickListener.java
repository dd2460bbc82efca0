/*
 * Click listener that calls closeActivity on the activity for any click, ignoring the clicked
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesPlayClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesPlayClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
