/*
 * Switches a target view's visibility around one animation: when showing, it becomes VISIBLE as
 * the animation starts; otherwise it becomes GONE when the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class VisibilityAnimationListener extends AnimationEndAdapter {
    final AlbumsActivity activity;
    final View target;
    final boolean showing;

    VisibilityAnimationListener(AlbumsActivity activity, boolean showing, View target) {
        this.activity = activity;
        this.showing = showing;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.showing) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits until the end so the outgoing animation can still be seen before the view
        // leaves the layout.
        if (!this.showing) {
            target.setVisibility(View.GONE);
        }
    }
}
