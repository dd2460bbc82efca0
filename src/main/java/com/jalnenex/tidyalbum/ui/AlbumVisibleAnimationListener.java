/*
 * Sets the given view to VISIBLE once the animation it listens to ends; the activity reference is
 * stored but not read here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumVisibleAnimationListener extends AnimationEndAdapter {
    final AlbumActivity activity;
    final View view;

    AlbumVisibleAnimationListener(AlbumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
