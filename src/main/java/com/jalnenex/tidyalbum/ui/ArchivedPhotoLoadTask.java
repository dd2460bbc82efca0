/*
 * Loads a cropped, higher-detail bitmap of an archived photo off the UI thread and puts it into
 * the activity's scaledImageView. loadLargeBitmap runs in the background and reads scaleFocusX,
 * scaleFocusY and scaleRect from the activity when it runs, not when the task is created.
 * showLargeBitmap runs on the UI thread and applies the bitmap only if the scaled view's Integer
 * tag still equals activity.photoPosition.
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

class ArchivedPhotoLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    final Menu_ArchivedPhotoActivity activity;
    private String imagePath = "";
    /**
     * Weak so that a pending task does not keep the image view alive.
     */
    private final WeakReference<ImageView> imageView;

    public ArchivedPhotoLoadTask(Menu_ArchivedPhotoActivity activity, ImageView imageView) {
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
        final Bitmap largeBg = BitmapUtil.cropRegion(activity.mContext, imagePath, activity.scaleFocusX, activity.scaleFocusY, activity.scaleRect);
        return new Bitmap[]{largeBg};
    }

    protected void showLargeBitmap(Bitmap... result) {
        if (activity.scaledImageView != null) {
            if (activity.scaledImageView.getTag() != null) {
                Integer currentTag = (Integer) activity.scaledImageView.getTag();
                // Drops results for a page the user has left: a tag of 3 while photoPosition is
                // now 4 shows nothing.
                if (currentTag == activity.photoPosition) {
                    final Bitmap largeBg = result[0];
                    ImageView scaledImageView = imageView.get();
                    if (largeBg != null && scaledImageView != null) {
                        activity.scaledImageView.setImageBitmap(largeBg);
                        // The bitmap is shown fully transparent, and nothing in this task raises
                        // the alpha.
                        ViewHelper.setAlpha(scaledImageView, 0f);
                        activity.scaledImageView.setVisibility(View.VISIBLE);
                        Log.d("PHOTOVIEW", "LARGE IMAGE UPDATED:::>" + currentTag);
                    }
                }
            }
        }
    }
}
