/*
 * Plays a bounce-and-squeeze animation on a tapped photo cell and hands the adapter's item
 * callback to BounceAnimationListener, which fires when the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.myalbums.cn.R;

class PhotoItemClickListener implements View.OnClickListener {

    final AlbumPhotoGridAdapter adapter;
    /**
     * Flat photo index, not a row index.
     */
    final int position;
    final MediaEntry photo;

    PhotoItemClickListener(AlbumPhotoGridAdapter adapter, int position, MediaEntry photo) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.item_bounce_squeeze);
        // Fill-after off returns the cell to its normal look once the animation finishes.
        anim.setFillAfter(false);

        anim.setAnimationListener(new BounceAnimationListener(this));
        v.startAnimation(anim);
    }

}
