/*
 * Opens the album at the clicked position once the click's squeeze animation has finished, so
 * navigation waits for the animation to end.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

class PickAlbumItemAnimationListener extends AnimationEndAdapter {

    final PickAlbumItemClickListener listener;
    final int position;

    PickAlbumItemAnimationListener(PickAlbumItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The album is looked up only at animation end, so the position must still be valid in
        // activity.albums at that point.
        AlbumItem albumItem = (AlbumItem) listener.activity.albums.get(position);

        PickAlbumIntentBuilder intentBuilder = Intent_ProcessPickAlbumActivity_.createIntent(listener.activity.mContext)
                .setAlbumId(albumItem.id)
                .setMulti(listener.activity.isMulti);

        intentBuilder.startForResult(30);
        // Called right after the start call so these enter and exit animations replace the default
        // transition.
        listener.activity.overridePendingTransition(R.anim.album_slide_in_right, R.anim.fade_out);
    }

}
