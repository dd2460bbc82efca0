/*
 * Builds two background drawables for the album view from the album's thumbnail off the UI thread
 * and sets them on two image views. loadBackgrounds decodes activity.album.thumbnailPath once,
 * crops one copy to fill buttonHeight by albumInfoHeight, and scales a second copy down to
 * keyPhotoHeight and blurs it. showBackgrounds, on the UI thread, applies each drawable whose
 * target view still exists.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;

import java.lang.ref.WeakReference;

class BackgroundLoadTask extends AsyncTask<String, Void, Drawable[]> {

    final Intent_ProcessPickAlbumActivity activity;
    private String firstUrl = "";
    private String secondUrl = "";
    private final WeakReference<ImageView> firstView;
    private final WeakReference<ImageView> secondView;

    /**
     * Needs at least two views: bgs[0] gets the cropped drawable and bgs[1] the blurred one. Fewer
     * throws ArrayIndexOutOfBoundsException.
     */
    public BackgroundLoadTask(Intent_ProcessPickAlbumActivity activity, ImageView... bgs) {
        this.activity = activity;
        firstView = new WeakReference<>(bgs[0]);
        secondView = new WeakReference<>(bgs[1]);
    }

    @Override
    protected Drawable[] doInBackground(String... params) {
        return loadBackgrounds(params);
    }

    @Override
    protected void onPostExecute(Drawable[] result) {
        showBackgrounds(result);
    }

    /**
     * Needs at least two parameters, or the index reads throw.
     */
    protected Drawable[] loadBackgrounds(String... params) {
        firstUrl = params[0];
        secondUrl = params[1];
        BitmapDrawable firstBg;
        BitmapDrawable secondBg = null;
        Bitmap bitmap = BitmapUtil.decodePanoramaCenter(activity.mContext, activity.album.thumbnailPath, 300);
        if (bitmap != null) {
            Bitmap firstBitmap = BitmapUtil.cropToFill(bitmap, activity.buttonHeight, activity.albumInfoHeight);
            firstBg = new BitmapDrawable(firstBitmap);
            // Scaled from the decoded original, not the cropped copy. keyPhotoHeight is truncated
            // toward zero, so 240.7 becomes 240.
            Bitmap secondBitmap = BitmapUtil.scaleDown(bitmap, (int) activity.keyPhotoHeight);
            int radius = 15;
            secondBitmap = BlurUtil.blur(activity.mContext, secondBitmap, radius);
            secondBg = new BitmapDrawable(secondBitmap);
        } else {
            firstBg = null;
        }
        return new Drawable[]{firstBg, secondBg};
    }

    protected void showBackgrounds(Drawable... result) {
        final Drawable firstBg = result[0];
        final Drawable secondBg = result[1];
        ImageView firstImgView = firstView.get();
        ImageView secondImgView = secondView.get();
        if (firstImgView != null && firstBg != null) {
            firstImgView.setBackgroundDrawable(firstBg);
        }
        if (secondImgView != null && secondBg != null) {
            secondImgView.setBackgroundDrawable(secondBg);
        }
    }
}
