/*
 * Shows and hides the photo screen's bottom bar with AnimationHelper's fadeInAndShow and
 * fadeOutAndGone, each lasting 500 ms and using the activity's context.
 */
package com.jalnenex.tidyalbum.ui;

class PhotoControlsToggle implements ShowHideControl {
    final AlbumPhotoActivity activity;

    PhotoControlsToggle(AlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        AnimationHelper.fadeInAndShow(activity.mContext, activity.bottomBar, 500L);
    }

    @Override
    public void hide() {
        AnimationHelper.fadeOutAndGone(activity.mContext, activity.bottomBar, 500L);
    }
}
