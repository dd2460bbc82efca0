/*
 * Handles a photo-delete hide animation. As it starts, the layer's background is made transparent
 * and the bottom-layer callback's show() runs. When it ends, the popup layer and then the whole
 * layer become GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoDeleteAnimListener extends AnimationEndAdapter {
    final PhotoDeleteBottomLayer layer;

    PhotoDeleteAnimListener(PhotoDeleteBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.popupLayer.setVisibility(View.GONE);
        layer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs at the very start, before the layer is removed at the end.
        layer.setBackgroundResource(android.R.color.transparent);
        layer.bottomLayerCallback.show();
    }
}
