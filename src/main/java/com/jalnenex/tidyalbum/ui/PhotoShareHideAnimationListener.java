/*
 * Last step of the share layer's show sequence: when the popup's slide-in ends, it calls the
 * callback's hide if a callback is set and makes popupLayer visible.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoShareHideAnimationListener extends AnimationEndAdapter {
    final PhotoShareShowAnimationListener parent;

    PhotoShareHideAnimationListener(PhotoShareShowAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (parent.layer.bottomLayerCallback != null) {
            parent.layer.bottomLayerCallback.hide();
        }
        parent.layer.popupLayer.setVisibility(View.VISIBLE);
    }
}
