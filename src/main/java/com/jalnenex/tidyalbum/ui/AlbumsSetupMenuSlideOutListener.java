/*
 * Counterpart to AlbumsSetupMenuSlideInListener. At the start the menu scrolls to widthOffset; at
 * the end the selected entry is activated and the image view becomes INVISIBLE, which keeps its
 * space in the layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumsSetupMenuSlideOutListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;
    final ImageView imageView;

    AlbumsSetupMenuSlideOutListener(AlbumsSetupMenu menu, ImageView imageView) {
        this.menu = menu;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // widthOffset is set by AlbumsSetupMenuLayoutListener, so the scroll target depends on
        // that listener having run first.
        this.menu.smoothScrollTo(this.menu.widthOffset, 0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.activateSelected();
        imageView.setVisibility(View.INVISIBLE);
    }
}
