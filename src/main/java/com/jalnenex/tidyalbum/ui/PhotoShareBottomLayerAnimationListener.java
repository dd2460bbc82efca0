/*
 * Listener for an animation that ends with the share layer gone. On start it clears the layer's
 * background and calls the callback's show if a callback is set; on end it sets popupLayer and the
 * layer to GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

class PhotoShareBottomLayerAnimationListener implements Animation.AnimationListener {

    final PhotoShareBottomLayer layer;

    PhotoShareBottomLayerAnimationListener(PhotoShareBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.layer.setBackgroundResource(android.R.color.transparent);
        if (layer.bottomLayerCallback != null) {
            layer.bottomLayerCallback.show();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layer.popupLayer.setVisibility(View.GONE);
        this.layer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
