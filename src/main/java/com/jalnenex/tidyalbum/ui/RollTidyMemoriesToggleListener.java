/*
 * Show/hide control for the bottom layer: show slides it in and hide slides it out, both through
 * the activity's slide helpers.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyMemoriesToggleListener
        implements ShowHideControl {

    RollTidyMemoriesToggleListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    public void show() {
        activity.slideInView(activity.bottomLayer);
    }

    public void hide() {
        activity.slideOutView(activity.bottomLayer);
    }

    final RollTidyMemoriesActivity activity;
}
