/*
 * Sets the whole setup menu to GONE when the animation ends, which takes it out of the layout as
 * well as out of sight.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumsSetupMenuGoneListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuGoneListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.setVisibility(View.GONE);
    }
}
