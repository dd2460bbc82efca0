/*
 * Animation listener that sets the captured view to GONE (8) when the animation ends, so it stops
 * taking up layout space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollTidyMemoriesHideViewAnimationListener extends AnimationEndAdapter  {
    RollTidyMemoriesHideViewAnimationListener(RollTidyMemoriesActivity rollTidyMemoriesActivity, View view1) {
        super();
        activity = rollTidyMemoriesActivity;
        view = view1;
    }

    public void onAnimationEnd(Animation animation) {
        view.setVisibility(8);
    }

    /**
     * These overrides are empty; only the end of the animation changes the view.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    final RollTidyMemoriesActivity activity;
    final View view;
}
