/*
 * Sets the given view VISIBLE when the animation it listens to ends, so a view the caller left
 * hidden appears only after that animation completes.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumShowViewListener extends AnimationEndAdapter {

    final AlbumActivity activity;
    final View view;

    AlbumShowViewListener(AlbumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

}
