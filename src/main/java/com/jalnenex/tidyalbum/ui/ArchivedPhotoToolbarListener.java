/*
 * Fades the activity's bottom edit layer in on show and out on hide through AnimationHelper,
 * passing the same duration value, 500, both ways.
 */
package com.jalnenex.tidyalbum.ui;

class ArchivedPhotoToolbarListener implements ShowHideControl {

    final Menu_ArchivedPhotoActivity activity;

    ArchivedPhotoToolbarListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        AnimationHelper.fadeInAndShow(activity.mContext, activity.bottomEditLayer, 500L);
    }

    @Override
    public void hide() {
        AnimationHelper.fadeOutAndGone(activity.mContext, activity.bottomEditLayer, 500L);
    }
}
