/*
 * When the first animation ends, makes the move layer visible and keeps its popup INVISIBLE. It
 * then starts a 200 ms slide_in_up animation on the popup, and PhotoMoveHideAnimationListener
 * handles that animation's end.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.myalbums.cn.R;

class PhotoMoveShowAnimationListener extends AnimationEndAdapter {

    final PhotoMoveBottomLayer layer;

    PhotoMoveShowAnimationListener(PhotoMoveBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layer.setVisibility(View.VISIBLE);
        this.layer.popupLayout.setVisibility(View.INVISIBLE);

        Animation animation2 = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        // With fillAfter off, the popup does not keep the animation's end transform; its final
        // state comes from the end listener making it VISIBLE.
        animation2.setFillAfter(false);
        animation2.setDuration(200);
        animation2.setAnimationListener(new PhotoMoveHideAnimationListener(this));

        this.layer.popupLayout.startAnimation(animation2);
    }
}
