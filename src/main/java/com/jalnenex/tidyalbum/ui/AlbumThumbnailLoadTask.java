/*
 * Builds two header images for an album off the UI thread and sets them as backgrounds on two
 * image views. doInBackground hands the parameters to loadDrawables, which decodes the album
 * thumbnail once, crops one copy to the key-photo size and shrinks and blurs another to the header
 * height. onPostExecute passes that pair to applyDrawables. The task reaches the views only
 * through weak references, so its own references do not keep them alive, and a view collected
 * before the result arrives is skipped.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;

import java.lang.ref.WeakReference;

class AlbumThumbnailLoadTask extends AsyncTask<String, Void, Drawable[]> {

    /**
     * Held strongly, unlike the views; loadDrawables reads its context, album and target sizes.
     */
    final AlbumActivity activity;
    private final WeakReference<ImageView> leftView;
    private final WeakReference<ImageView> rightView;
    private String photoPath = "";
    private String photoName = "";

    /**
     * Needs at least two views: the first gets the cropped image, the second the blurred one;
     * fewer than two throws ArrayIndexOutOfBoundsException.
     */
    public AlbumThumbnailLoadTask(AlbumActivity activity, ImageView... imageViews) {
        this.activity = activity;
        leftView = new WeakReference<ImageView>(imageViews[0]);
        rightView = new WeakReference<ImageView>(imageViews[1]);
    }

    @Override
    protected Drawable[] doInBackground(String... params) {
        return loadDrawables(params);
    }

    @Override
    protected void onPostExecute(Drawable[] drawables) {
        applyDrawables(drawables);
    }

    protected Drawable[] loadDrawables(String... params) {
        // params must hold at least two entries.
        photoPath = params[0];
        photoName = params[1];
        AlbumItem album = activity.getAlbum();
        BitmapDrawable thumbLeft = null;
        BitmapDrawable thumbRight = null;
        Bitmap originalImage = BitmapUtil.decodePanoramaCenter(activity.mContext, album.thumbnailPath, 300);
        // If decoding fails, both drawables stay null and applyDrawables leaves both views
        // unchanged.
        if (originalImage != null) {
            thumbLeft = new BitmapDrawable(BitmapUtil.cropToFill(originalImage, activity.keyPhotoWidth, activity.keyPhotoHeight));
            Bitmap smallImage = BitmapUtil.resizeToRatio(originalImage, activity.headerHeight);
            Bitmap blurredBitmap = BlurUtil.blur(activity.mContext, smallImage, 15);
            thumbRight = new BitmapDrawable(blurredBitmap);
        }

        // Always length two in left-then-right order, and either entry may be null; applyDrawables
        // indexes it in this order.
        return new Drawable[] {thumbLeft, thumbRight};
    }

    protected void applyDrawables(Drawable... params) {
        Drawable thumbLeft = params[0];
        Drawable thumbRight = params[1];
        ImageView left = leftView.get();
        ImageView right = rightView.get();
        // Each view is updated only if it is still reachable and its drawable was built.
        if (left != null && thumbLeft != null)  {
            left.setBackgroundDrawable(thumbLeft);
        }
        if (right != null && thumbRight != null) {
            right.setBackgroundDrawable(thumbRight);
        }
    }
}
