package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Passes the clicked view through, like the other distance filter listeners sharing
 * onFilterDistanceClicked.
 */
class FilterDistanceClickListener3 implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    FilterDistanceClickListener3(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFilterDistanceClicked(view);
    }
}
