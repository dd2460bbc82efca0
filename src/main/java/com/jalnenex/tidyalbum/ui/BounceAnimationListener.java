/*
 * When a photo cell's bounce animation ends, reports that cell's position and photo to the
 * adapter's item callback.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class BounceAnimationListener extends AnimationEndAdapter {

    final PhotoItemClickListener owner;

    BounceAnimationListener(PhotoItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.adapter.itemClickListener.onEvent(owner.position, owner.photo);
    }

}
