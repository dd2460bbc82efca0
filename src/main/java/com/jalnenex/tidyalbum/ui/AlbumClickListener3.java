/*
 * Click handler for one album grid cell: it plays a bounce animation on the tapped view and holds
 * back the album event until that animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

class AlbumClickListener3 implements View.OnClickListener {
    final AlbumGridAdapter adapter;
    final int position;
    final AlbumItem item;

    AlbumClickListener3( AlbumGridAdapter gridAdapter, int i, AlbumItem albumitem ) {
        adapter = gridAdapter;
        position = i;
        item = albumitem;
    }

    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation( adapter.context, R.anim.item_bounce );
        // The bounce is not kept after it finishes, so the cell returns to its laid-out transform
        // before the callback runs.
        anim.setFillAfter( false );
        anim.setAnimationListener( new BounceEndListener(this) );
        view.startAnimation( anim );
    }
}
