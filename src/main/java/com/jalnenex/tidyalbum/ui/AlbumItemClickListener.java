/*
 * Plays a bounce animation on a tapped album row. The row's position and album are captured here
 * and read back by AlbumItemBounceListener when the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;
    final int position;
    final AlbumItem album;

    AlbumItemClickListener(AlbumListAdapter adapter, int position, AlbumItem album) {
        this.adapter = adapter;
        this.position = position;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.item_bounce);
        // With fill-after off, the row returns to its original look once the bounce finishes.
        anim.setFillAfter(false);
        anim.setAnimationListener(new AlbumItemBounceListener(this));
        v.startAnimation(anim);
    }
}
