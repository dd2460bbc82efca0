/*
 * Animation listener that sets its view to GONE when the animation ends, so the view stops taking
 * layout space after animating; the activity is only stored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class HideOnAnimationEndListener extends AnimationEndAdapter {
    final AlbumActivity activity;
    final View view;

    HideOnAnimationEndListener(AlbumActivity albumActivity, View view1) {
        activity = albumActivity;
        view = view1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }
}
