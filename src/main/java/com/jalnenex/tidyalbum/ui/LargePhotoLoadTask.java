/*
 * Decodes a sharper crop of the current photo after a pinch-zoom and shows it over the zoomed
 * view. The background step crops the file at path, using the touch point and image bounds stored
 * on the activity. The UI step shows the crop only if photoImage is still tagged with the current
 * index, so a result for a page the user has already left is dropped.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;

import java.lang.ref.WeakReference;
import com.nineoldandroids.view.ViewHelper;

class LargePhotoLoadTask extends AsyncTask<String, Void, android.graphics.Bitmap[]> {
    final AlbumPhotoActivity activity;
    private final WeakReference<ImageView> imageViewRef;
    private String path = "";

    public LargePhotoLoadTask(AlbumPhotoActivity activity, ImageView thumb) {
        super();
        this.activity = activity;
        imageViewRef = new WeakReference<ImageView>(thumb);
    }

    // Decode image in background.
    @Override
    protected android.graphics.Bitmap[] doInBackground(String... params) {
        return decodeLarge(params);
    }

    protected android.graphics.Bitmap[] decodeLarge(String... params) {
        android.graphics.Bitmap target;
        path = params[0];
        // Reads touchX, touchY and imageRect from the activity when this runs, not from values
        // captured when the task started.
        target = BitmapUtil.cropRegion(activity.mContext, path, activity.touchX, activity.touchY, activity.imageRect);
        return new android.graphics.Bitmap[]{target};
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(android.graphics.Bitmap[] result) {
        showLarge(result);
    }

    protected void showLarge(android.graphics.Bitmap... params) {
        // PhotoActionListenerImpl tags photoImage with the index before starting this task. If the
        // view or the tag is missing, nothing is shown.
        if (activity.photoImage != null && activity.photoImage.getTag() != null) {
            Integer idx = (Integer) activity.photoImage.getTag();
            if (idx == activity.currentIndex) {
                // Only the first array element is used; decodeLarge always returns a one-element
                // array.
                android.graphics.Bitmap bm = params[0];
                ImageView imageView = imageViewRef.get();

                if (bm != null && imageView != null) {
                    activity.photoImage.setImageBitmap(bm);
                    // The crop goes into photoImage while the zoomed view passed in is made fully
                    // transparent, so only the crop is visible.
                    ViewHelper.setAlpha(imageView, 0f);
                    activity.photoImage.setVisibility(View.VISIBLE);
                    Log.d("PHOTOVIEW", "LARGE IMAGE UPDATED:::>" + idx);
                }
            }
        }
    }
}
