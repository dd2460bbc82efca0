/*
 * Click listener that calls hideInfo on the activity for every click; the clicked view is never
 * read.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesBackClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesBackClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideInfo();
    }
}
