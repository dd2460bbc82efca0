/*
 * Listener for an animation that ends with the move layer gone. On start it clears the layer's
 * background and calls the callback's show; on end it sets both the popup and the layer to GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

class PhotoMoveBottomLayerAnimationListener implements Animation.AnimationListener {
    final PhotoMoveBottomLayer layer;

    PhotoMoveBottomLayerAnimationListener(PhotoMoveBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.layer.setBackgroundResource(android.R.color.transparent);
        // bottomLayerCallback is called here without a null check, so it must be set before this
        // animation starts.
        this.layer.bottomLayerCallback.show();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layer.popupLayout.setVisibility(View.GONE);
        this.layer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
