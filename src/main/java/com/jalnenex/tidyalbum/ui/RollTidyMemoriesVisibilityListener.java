/*
 * Show/hide control that maps show and hide directly onto the activity's blur-background methods,
 * with no state of its own.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyMemoriesVisibilityListener
        implements ShowHideControl {

    RollTidyMemoriesVisibilityListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    public void show() {
        activity.showBlurBackground();
    }

    public void hide() {
        activity.hideBlurBackground();
    }

    final RollTidyMemoriesActivity activity;
}
