/*
 * Click listener that passes the clicked view itself to onFilterDistanceClicked on its
 * RollUntidyActivity_; its body matches the other LocationFilter listeners.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class LocationFilter1ClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    LocationFilter1ClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFilterDistanceClicked(view);
    }
}
