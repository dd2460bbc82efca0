package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Ignores the clicked view, so every view using it resets alike.
 */
class ResetScrollClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    ResetScrollClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetScroll();
    }
}
