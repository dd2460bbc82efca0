/*
 * Handles taps on the album grid, letting one tap through and then ignoring later taps until the
 * activity sets interactive back to true.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.myalbums.cn.R;

class AlbumItemClickListener2 implements AdapterView.OnItemClickListener {
    final AlbumsActivity activity;

    AlbumItemClickListener2(AlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing interactive first drops further taps while the first one is handled; this
        // listener never sets it back.
        if (this.activity.interactive) {
            this.activity.interactive = false;
            // Position -1 plays a bounce and leaves navigation to NewAlbumAnimationListener; any
            // other position resets that tile's animation and opens the album at once.
            if (position == -1) {
                Animation an = AnimationUtils.loadAnimation(activity.mContext, R.anim.thumb_bounce_squeeze);
                an.setFillAfter(false);
                an.setAnimationListener(new NewAlbumAnimationListener(this));
                view.startAnimation(an);
            } else {
                this.activity.resetGridItemAnimation(view, position);
                this.activity.openAlbum(position);
            }
        }
    }
}
