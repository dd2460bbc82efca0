/*
 * Hides the activity's large-image overlay when a pinch begins. When the pinch ends, it records
 * the focus point and rect on the activity and starts a PhotoLargeLoadTask for activity.filePath.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class PhotoViewScaleListener implements PhotoScaleListener3 {

    final Intent_ProcessViewActivity activity;

    PhotoViewScaleListener(Intent_ProcessViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleBegin(View v) {
        Log.d("PHOTOVIEW", "DO SCALE BEGIN");
        activity.scaledImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScaleEnd(View v, float touchStartX, float touchStartY, RectF rect) {
        Log.d("PHOTOVIEW", "DO SCALE END");

        activity.touchStartX = touchStartX;
        activity.touchStartY = touchStartY;
        activity.imageRect = rect;
        // Set before the task starts so its result passes the tag check. v must be an ImageView or
        // the cast throws.
        activity.scaledImageView.setTag(0);
        new PhotoLargeLoadTask(activity, (ImageView) v).execute(activity.filePath);
    }
}
