/*
 * Chains the photo-delete show sequence. When the first animation ends, it shows the layer, hides
 * its popup layer, and slides that popup up over 200 ms, with PhotoDeleteHideListener finishing
 * the sequence.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.myalbums.cn.R;

class PhotoDeleteShowListener extends AnimationEndAdapter {
    final PhotoDeleteBottomLayer layer;

    PhotoDeleteShowListener(PhotoDeleteBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the popup's layout space while the slide runs.
        layer.popupLayer.setVisibility(View.INVISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        // With fillAfter false, the popup returns to its layout position once the slide ends.
        slideInAnimation.setFillAfter(false);
        slideInAnimation.setDuration(200L);
        slideInAnimation.setAnimationListener(new PhotoDeleteHideListener(this));
        layer.popupLayer.startAnimation(slideInAnimation);
    }
}
