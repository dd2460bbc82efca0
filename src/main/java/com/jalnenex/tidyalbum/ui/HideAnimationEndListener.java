package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

/**
 * After the fade-out, the filter buttons leave the layout and the callback hears that the menu
 * is hidden.
 */
class HideAnimationEndListener extends AnimationEndAdapter {
    final RollUntidyCardListHeaderView header;

    HideAnimationEndListener(RollUntidyCardListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        header.filterButtons.setVisibility(View.GONE);
        header.callback.onAnimationHidden();
    }
}
