/*
 * Tap listener set on still-photo pages. Every tap toggles the activity's edit layers, whatever
 * its coordinates, and unlike the GIF page listener it writes no log.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.photoview.OnViewTapListener;

class PhotoViewTapListener implements OnViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    PhotoViewTapListener(ArchivedPhotoPagerAdapter photoPagerAdapter) {
        adapter = photoPagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.activity.toggleEditLayers();
    }
}
