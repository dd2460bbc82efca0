/*
 * Decodes a cropped, higher-detail bitmap of the viewed photo off the UI thread after a pinch
 * ends, and places it in the activity's scaledImageView. loadLargeBitmap reads touchStartX,
 * touchStartY and imageRect from the activity when it runs; PhotoViewScaleListener sets these just
 * before starting the task. showLargeBitmap, on the UI thread, applies the bitmap only if the
 * scaled view's Integer tag is 0.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.tidyalbum.util.BitmapUtil;

import java.lang.ref.WeakReference;

class PhotoLargeLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    final Intent_ProcessViewActivity activity;
    private String imagePath = "";
    /**
     * Weak so that a pending decode does not keep the pinched view alive.
     */
    private final WeakReference<ImageView> imageView;

    public PhotoLargeLoadTask(Intent_ProcessViewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        return loadLargeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap[] result) {
        showLargeBitmap(result);
    }

    protected Bitmap[] loadLargeBitmap(String... params) {
        imagePath = params[0];
        final Bitmap largeBg = BitmapUtil.cropRegion(activity.mContext, imagePath, activity.touchStartX, activity.touchStartY, activity.imageRect);
        return new Bitmap[]{largeBg};
    }

    protected void showLargeBitmap(Bitmap... result) {
        if (activity.scaledImageView != null) {
            if (activity.scaledImageView.getTag() != null) {
                Integer currentTag = (Integer) activity.scaledImageView.getTag();
                // PhotoViewScaleListener sets the tag to 0 before each load, so a tag changed in
                // the meantime drops this result.
                if (currentTag == 0) {
                    final Bitmap largeBg = result[0];
                    ImageView scaledImageView = imageView.get();
                    if (largeBg != null && scaledImageView != null) {
                        activity.scaledImageView.setImageBitmap(largeBg);
                        ViewHelper.setAlpha(scaledImageView, 0f);
                        activity.scaledImageView.setVisibility(View.VISIBLE);
                        Log.d("PHOTOVIEW", "LARGE IMAGE UPDATED:::>" + currentTag);
                    }
                }
            }
        }
    }
}
