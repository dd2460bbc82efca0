/*
 * Last step of the move layer's show sequence: when the popup's slide-in ends, it calls the
 * callback's hide and makes the popup visible.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PhotoMoveHideAnimationListener extends AnimationEndAdapter {

    final PhotoMoveShowAnimationListener parent;

    PhotoMoveHideAnimationListener(PhotoMoveShowAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.layer.bottomLayerCallback.hide();
        this.parent.layer.popupLayout.setVisibility(View.VISIBLE);
    }
}
