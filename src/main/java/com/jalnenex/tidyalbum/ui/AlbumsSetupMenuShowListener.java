/*
 * When the animation ends, shows the menu's currentView and hides the close button; if
 * currentIndex is 0, it also shows searchLayout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumsSetupMenuShowListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuShowListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.currentView.setVisibility(View.VISIBLE);
        this.menu.hideCloseButton();
        if (this.menu.currentIndex == 0) {
            this.menu.showItem(this.menu.searchLayout);
        }
    }
}
