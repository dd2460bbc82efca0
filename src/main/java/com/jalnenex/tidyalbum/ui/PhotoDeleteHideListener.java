/*
 * Ends the photo-delete show sequence. When the popup's slide-in ends, it calls the bottom-layer
 * callback's hide() and makes the popup layer visible, reaching the layer through the creating
 * PhotoDeleteShowListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoDeleteHideListener extends AnimationEndAdapter {
    final PhotoDeleteShowListener starter;

    PhotoDeleteHideListener(PhotoDeleteShowListener starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        starter.layer.bottomLayerCallback.hide();
        // The slide started while the popup layer was INVISIBLE, and this makes it visible once
        // the slide is done.
        starter.layer.popupLayer.setVisibility(View.VISIBLE);
    }
}
