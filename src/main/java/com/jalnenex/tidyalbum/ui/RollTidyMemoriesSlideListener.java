/*
 * Indicator callbacks that show the menu's left blank at a given pixel width, or hide it with
 * GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesSlideListener
        implements RollUntidyIndicator {

    RollTidyMemoriesSlideListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    public void show(int i) {
        activity.menuLeftBlank.setVisibility(0);
        android.view.ViewGroup.LayoutParams layoutparams = activity.menuLeftBlank.getLayoutParams();
        layoutparams.width = i;
        // Setting the params back is what applies the new width, through a layout request.
        activity.menuLeftBlank.setLayoutParams(layoutparams);
    }

    public void hide() {
        activity.menuLeftBlank.setVisibility(View.GONE);
    }

    final RollTidyMemoriesActivity activity;
}
