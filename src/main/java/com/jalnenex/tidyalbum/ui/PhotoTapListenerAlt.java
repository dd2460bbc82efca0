/*
 * Attached by the adapter to PhotoView pages; it logs each tap and then calls the
 * PhotoActionListener's onClick, dropping the tap coordinates.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.view.View;

import com.jalnenex.common.ui.photoview.ViewTapListener;

class PhotoTapListenerAlt implements ViewTapListener {
    final PhotoPagerAdapter adapter;

    PhotoTapListenerAlt(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float f, float f2) {
        Log.d("AlbumPhotoAdapter", "view clicked");
        this.adapter.listener.onClick(view);
    }
}
