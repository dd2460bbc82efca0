/*
 * Once the bounce animation ends, fires the adapter's event callback with the tapped row's
 * position and album, so the callback runs after the visual feedback.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumItemBounceListener extends AnimationEndAdapter {
    final AlbumItemClickListener itemListener;

    AlbumItemBounceListener(AlbumItemClickListener itemListener) {
        super();
        this.itemListener = itemListener;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        itemListener.adapter.listener.onEvent(itemListener.position, itemListener.album);
    }
}
