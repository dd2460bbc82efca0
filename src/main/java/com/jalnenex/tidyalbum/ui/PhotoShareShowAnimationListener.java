/*
 * When the first animation ends, makes the share layer visible and keeps popupLayer INVISIBLE. It
 * then chains a 200 ms slide_in_up animation on popupLayer, and PhotoShareHideAnimationListener
 * handles that animation's end.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.myalbums.cn.R;

class PhotoShareShowAnimationListener extends AnimationEndAdapter {
    final PhotoShareBottomLayer layer;

    PhotoShareShowAnimationListener(PhotoShareBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.setVisibility(View.VISIBLE);
        layer.popupLayer.setVisibility(View.INVISIBLE);

        Animation animation2 = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        // With fillAfter off, popupLayer does not keep the animation's end transform; the end
        // listener sets its final visibility.
        animation2.setFillAfter(false);
        animation2.setDuration(200);
        animation2.setAnimationListener(new PhotoShareHideAnimationListener(this));

        layer.popupLayer.startAnimation(animation2);
    }
}
