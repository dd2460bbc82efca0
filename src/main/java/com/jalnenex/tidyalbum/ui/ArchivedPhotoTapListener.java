/*
 * Tap listener set on GIF pages. Each tap writes a debug log under the ARCHIVEDPHOTO tag, then
 * toggles the activity's edit layers; the tap coordinates are ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.view.View;

import com.jalnenex.common.ui.photoview.OnViewTapListener;

class ArchivedPhotoTapListener implements OnViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    ArchivedPhotoTapListener(ArchivedPhotoPagerAdapter photoPagerAdapter) {
        adapter = photoPagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Log.d("ARCHIVEDPHOTO", "view clicked");
        adapter.activity.toggleEditLayers();
    }
}
