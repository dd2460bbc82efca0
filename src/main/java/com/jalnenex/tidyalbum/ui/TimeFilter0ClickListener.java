/*
 * Click listener that passes the clicked view to onFilterTimeClicked on its RollUntidyActivity_;
 * its body matches the other TimeFilter listeners.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TimeFilter0ClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    TimeFilter0ClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFilterTimeClicked(view);
    }
}
