/*
 * Paired with a slide-in animation. At the start the menu scrolls back to x 0; at the end all
 * items and the given image view are shown and isSelected is cleared.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumsSetupMenuSlideInListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;
    final ImageView imageView;

    AlbumsSetupMenuSlideInListener(AlbumsSetupMenu menu, ImageView imageView) {
        this.menu = menu;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Scrolling at the start, not the end, lets the scroll run together with the animation.
        this.menu.smoothScrollTo(0, 0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.showAllItems();
        imageView.setVisibility(View.VISIBLE);
        this.menu.isSelected = false;
    }
}
