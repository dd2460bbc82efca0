/*
 * Final link of AlbumPopupView.show(). When the popup bounce ends, it runs the owner's open
 * command if one was stored; this is where the guide's looping animation starts.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PopupBounceEndListener extends AnimationEndAdapter {
    final PopupShowListener showListener;

    PopupBounceEndListener(PopupShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (showListener.owner.openCallback != null) {
            showListener.owner.openCallback.execute();
        }
    }
}
