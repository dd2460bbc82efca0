/*
 * Crops one bitmap off the main thread with BitmapUtil.cropRegion, using the activity's focusX,
 * focusY and scaleRect. Back on the main thread it puts the bitmap into activity.photoView and
 * sets the passed image view's alpha to 0. The result is dropped when photoView has no tag or its
 * tag differs from activity.photoPosition, for example a tag of 3 while photoPosition is 4.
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

class LoadPhotoTask extends AsyncTask<String, Void, Bitmap[]> {

    final RollUntidyPhotoActivity activity;
    /**
     * Held weakly so the running task does not keep the view alive; if the view has been
     * collected, the update is skipped.
     */
    private final WeakReference<ImageView> imageView;
    private String path = "";

    public LoadPhotoTask(RollUntidyPhotoActivity a, ImageView v) {
        activity = a;
        imageView = new WeakReference<ImageView>(v);
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        // execute must be given at least one path; an empty call throws here.
        path = params[0];
        return loadBitmap(path);
    }

    protected Bitmap[] loadBitmap(String... path) {
        final String imageKey = path[0];
        Bitmap[] bitmaps = new Bitmap[1];
        bitmaps[0] = BitmapUtil.cropRegion(activity.mContext, imageKey, activity.focusX, activity.focusY, activity.scaleRect);
        return bitmaps;
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        showBitmap(bitmaps);
    }

    protected void showBitmap(Bitmap... bitmaps) {
        if(activity.photoView == null || activity.photoView.getTag() == null) {
            return;
        }
        final Integer setTag = (Integer) activity.photoView.getTag();
        // check expire
        if(setTag.intValue() != activity.photoPosition) {
            return;
        }
        final Bitmap bitmap = bitmaps[0];
        final ImageView imageViewCurrent = imageView.get();
        if (bitmap != null && imageViewCurrent != null) {
            activity.photoView.setImageBitmap(bitmap);
            ViewHelper.setAlpha(imageViewCurrent, 0);
            activity.photoView.setVisibility(View.VISIBLE);
            Log.d("PHOTOVIEW", "LARGE IMAGE UPDATED:::>"+setTag);
        }
    }

}
