/*
 * Animation-end callback for the blur background: the view becomes INVISIBLE (4) and keeps its
 * layout space, and its background drawable is set to null so the view no longer holds the image.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

// 动画结束时隐藏背景，并清除背景图片
class RollTidyMemoriesHideAnimationListener extends AnimationEndAdapter {
    RollTidyMemoriesHideAnimationListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        super();
        activity = rollTidyMemoriesActivity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.blurBackground.setVisibility(4);
        activity.blurBackground.setBackgroundDrawable(null);
    }

    final RollTidyMemoriesActivity activity;
}
