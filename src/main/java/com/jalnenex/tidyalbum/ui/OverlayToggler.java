/*
 * Implements ShowHideControl by fading activity.bottomLayerView in or out through AnimationHelper,
 * passing the activity's mContext and the same value, 500, both ways.
 */
package com.jalnenex.tidyalbum.ui;

class OverlayToggler implements ShowHideControl {

    final RollUntidyPhotoActivity activity;

    OverlayToggler(RollUntidyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        AnimationHelper.fadeInAndShow(activity.mContext, activity.bottomLayerView, 500);
    }

    @Override
    public void hide() {
        AnimationHelper.fadeOutAndGone(activity.mContext, activity.bottomLayerView, 500);
    }

}
