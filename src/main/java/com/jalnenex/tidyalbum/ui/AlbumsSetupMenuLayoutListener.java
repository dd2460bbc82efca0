package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.a.c.a_2;
import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.util.DensityUtil;

class AlbumsSetupMenuLayoutListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuLayoutListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // E.g. a close button of 96px and dpToPx(20) of 40 give an offset of 136, so the mark gets
        // -68 and the text -136; halving uses integer division.
        this.menu.widthOffset = this.menu.closeButton.getWidth() + DensityUtil.dpToPx(20);
        a_2.e(this.menu.tidyMarkLayout, -(this.menu.widthOffset / 2));
        a_2.e(this.menu.themeValueText, -this.menu.widthOffset);
    }
}
