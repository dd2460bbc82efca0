/*
 * When the animation ends, applies the visibility chosen at construction to the view and clears
 * the activity's isRunning flag. A listener built with View.GONE, for example, hides the view only
 * at the end.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoInfoAnimationListener extends AnimationEndAdapter {

    final Intent_ProcessView_PhotoInfoActivity activity;
    final View view;
    final int visibility;

    PhotoInfoAnimationListener(Intent_ProcessView_PhotoInfoActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
        activity.isRunning = false;
    }
}
