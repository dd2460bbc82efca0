/*
 * Waits for the bounce on the new-album tile to finish, then starts Menu_NewAlbumActivity_ with
 * callFromMain set to "y" and a slide-in-right, fade-out transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.myalbums.cn.R;

class NewAlbumAnimationListener extends AnimationEndAdapter {
    final AlbumItemClickListener2 listener;

    NewAlbumAnimationListener(AlbumItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Menu_NewAlbumActivity_.intentBuilder(listener.activity.mContext).withCallFromMain("y").start();
        // overridePendingTransition has to follow startActivity so that it applies to this launch.
        listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }
}
