/*
 * Sets a view's final visibility when an animation finishes: position 0 hides it with GONE, and
 * any other position shows it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final AlbumPhotoActivity activity;
    final View target;
    final int position;

    FadeAnimationListener(AlbumPhotoActivity activity, int position, View target) {
        this.activity = activity;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: position 0 removes the target from layout after the animation; position 3
        // leaves it VISIBLE.
        if (position == 0) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
