/*
 * Click listener that shows the share menu on the activity for any click; the view argument is
 * ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesUndoClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesUndoClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareMenu();
    }
}
