/*
 * Show/hide control that maps show and hide to the activity's setup-menu fade-in and fade-out.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyToolbarController implements ShowHideControl {
    final RollUntidyActivity activity;

    RollUntidyToolbarController(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.fadeInSetupMenu();
    }

    @Override
    public void hide() {
        activity.fadeOutSetupMenu();
    }
}
