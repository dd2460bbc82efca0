/*
 * Sets the captured view to VISIBLE (0) only once the animation ends, mirroring the listener that
 * sets a view GONE at its end.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollTidyMemoriesShowAnimationListener extends AnimationEndAdapter {
    RollTidyMemoriesShowAnimationListener(RollTidyMemoriesActivity rollTidyMemoriesActivity, View view1) {
        super();
        activity = rollTidyMemoriesActivity;
        view = view1;
    }

    public void onAnimationEnd(Animation animation) {
        view.setVisibility(0);
    }

    final RollTidyMemoriesActivity activity;
    final View view;
}
