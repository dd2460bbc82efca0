/*
 * When the animation ends, stores the close button's width plus 20 dp in widthOffset. It then
 * shifts tidyMarkLayout left by half of that and themeValueText by all of it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.jalnenex.tidyalbum.util.DensityUtil;

class AlbumsSetupMenuLayoutListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuLayoutListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // widthOffset is also the x position that AlbumsSetupMenuSlideOutListener scrolls the menu
        // to.
        this.menu.widthOffset = this.menu.closeButton.getWidth() + DensityUtil.dpToPx(20);
        ViewHelper.setTranslationX(this.menu.tidyMarkLayout, -(this.menu.widthOffset / 2));
        ViewHelper.setTranslationX(this.menu.themeValueText, -this.menu.widthOffset);
    }
}
