package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

/**
 * After the fade-in, the filter buttons are visible and the menu may be toggled again.
 */
class ShowAnimationEndListener extends AnimationEndAdapter {
    final RollUntidyCardListHeaderView header;

    ShowAnimationEndListener(RollUntidyCardListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        header.filterButtons.setVisibility(View.VISIBLE);
        header.menuHidden = false;
    }
}
