/*
 * Adapts the ShowHideControl interface to the albums activity, so show and hide turn its blurred
 * background on and off.
 */
package com.jalnenex.tidyalbum.ui;

class ActivityVisibilityCallback implements ShowHideControl {
    final AlbumsActivity activity;

    ActivityVisibilityCallback(AlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.showBlurBackground();
    }

    @Override
    public void hide() {
        activity.hideBlurBackground();
    }
}
