/*
 * Runs after a cell's bounce animation and passes the position and item captured by
 * AlbumClickListener3 to the adapter's clickCallback.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class BounceEndListener extends AnimationEndAdapter {
    final AlbumClickListener3 clickListener;

    BounceEndListener(AlbumClickListener3 albumclicklistener3) {
        clickListener = albumclicklistener3;
    }

    public void onAnimationEnd( Animation animation ) {
        clickListener.adapter.clickCallback.onEvent( clickListener.position, clickListener.item );
    }
}
