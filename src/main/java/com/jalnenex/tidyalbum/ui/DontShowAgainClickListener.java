/*
 * Click listener that calls dismissMoveGuide on its RollUntidyActivity_ for every click, whatever
 * view triggered it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class DontShowAgainClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    DontShowAgainClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissMoveGuide();
    }
}
