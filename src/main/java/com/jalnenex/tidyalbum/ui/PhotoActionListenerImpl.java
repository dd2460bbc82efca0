/*
 * Connects photo-view gestures to AlbumPhotoActivity. A tap toggles the bars, and a scale start
 * hides the large overlay. A scale end stores the gesture on the activity and starts
 * LargePhotoLoadTask.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class PhotoActionListenerImpl implements PhotoActionListener {
    final AlbumPhotoActivity activity;

    PhotoActionListenerImpl(AlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleBars();
    }

    @Override
    public void onScaleBegin(View v) {
        Log.d("PHOTOVIEW", "DO SCALE BEGIN");
        activity.photoImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPhotoScaleEnd(View v, float x, float y, RectF bounds) {
        Log.d("PHOTOVIEW", "DO SCALE END");
        // These fields and the tag must be set before the task starts. The task reads them from
        // the activity in the background and checks the tag when done.
        activity.touchX = x;
        activity.touchY = y;
        activity.imageRect = bounds;
        activity.photoImage.setTag(activity.currentIndex);

        // The view must be an ImageView; the task makes it transparent once the crop is shown.
        new LargePhotoLoadTask(activity, (ImageView) v)
                .execute(new String[]{activity.currentPhoto.path});
    }
}
