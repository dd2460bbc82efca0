/*
 * At the end of the hide animation, makes the blur layout INVISIBLE and removes its background
 * drawable.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class HidePanelAnimationListener extends AnimationEndAdapter {
    final AlbumsActivity activity;

    HidePanelAnimationListener(AlbumsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onAnimationEnd(Animation animation) {
        activity.blurLayout.setVisibility(View.INVISIBLE);
        // Clearing the drawable drops the view's reference to the blurred background it was
        // showing.
        this.activity.blurLayout.setBackgroundDrawable(null);
    }
}
