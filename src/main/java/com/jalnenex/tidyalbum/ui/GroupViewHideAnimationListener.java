/*
 * Animation listener that sets the given view to GONE when its animation ends, so the view leaves
 * the layout only after the animation has played.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class GroupViewHideAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final View view;

    GroupViewHideAnimationListener(Menu_ArchivedPhotosGroupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }
}
