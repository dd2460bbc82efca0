/*
 * Calls the menu's showCloseButton once the animation it listens to ends, so the button appears
 * only after that animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumsSetupMenuHideListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuHideListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.showCloseButton();
    }
}
