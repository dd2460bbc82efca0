/*
 * Animation listener that sets the given view to VISIBLE when its animation ends, so the view
 * becomes visible only once the animation finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class GroupViewShowAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final View view;

    GroupViewShowAnimationListener(Menu_ArchivedPhotosGroupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
