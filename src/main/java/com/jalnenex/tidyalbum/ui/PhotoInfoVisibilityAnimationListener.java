/*
 * Sets a stored visibility on the target view when its animation ends, then clears the activity's
 * isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoInfoVisibilityAnimationListener extends AnimationEndAdapter {

    final PhotoInfoActivity activity;
    final View target;
    final int visibility;

    PhotoInfoVisibilityAnimationListener(PhotoInfoActivity activity, View target, int visibility) {
        this.activity = activity;
        this.target = target;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.target.setVisibility(visibility);
        // isRunning is cleared only after the view has its final visibility.
        activity.isRunning = false;
    }
}
