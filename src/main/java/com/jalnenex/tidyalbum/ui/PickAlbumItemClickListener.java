/*
 * Plays a squeeze animation on a clicked album's image and defers opening the album to
 * PickAlbumItemAnimationListener, which runs when the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.myalbums.cn.R;

class PickAlbumItemClickListener implements AdapterView.OnItemClickListener {

    final Intent_ProcessPickAlbumsActivity activity;

    PickAlbumItemClickListener(Intent_ProcessPickAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Negative positions are ignored.
        if (position >= 0) {
            // Each row view must contain a RelativeLayout with id albumImage, or the cast or the
            // animation start fails.
            RelativeLayout albumImage = (RelativeLayout) v.findViewById(R.id.albumImage);

            Animation bounceSqueeze = AnimationUtils.loadAnimation(activity.mContext, R.anim.item_bounce_squeeze);
            // The view returns to its original state after the animation instead of keeping the
            // last frame.
            bounceSqueeze.setFillAfter(false);
            bounceSqueeze.setAnimationListener(new PickAlbumItemAnimationListener(this, position));

            albumImage.startAnimation(bounceSqueeze);

        }
    }

}
