/*
 * Handles image-loader callbacks for one album thumbnail. On success it crops the bitmap to the
 * adapter's thumbnail size and sets it as the captured ImageView's background. On cancel or
 * failure it starts a ThumbnailLoadTask with flag "n", which decodes the image itself and does not
 * cache the result.
 */
package com.jalnenex.common.ui.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.jalnenex.tidyalbum.util.BitmapUtil;

/**
 * Album thumbnail image listener; falls back to {@link ThumbnailLoadTask} when loading fails
 */
class AlbumImageListener extends SimpleImageLoadingListener{
    /**
     * Captured at construction so the fallback task gets the same view, album type and path that
     * the load was started for.
     */
    final AlbumAdapter adapter;
    final ImageView imageView;
    final String albumType;
    final String albumPath;
    
    
    AlbumImageListener(final AlbumAdapter adapter, final ImageView imageView, final String albumType, final String albumPath){
        this.adapter = adapter;
        this.imageView = imageView;
        this.albumType = albumType;
        this.albumPath = albumPath;
    }


    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // Crops to the adapter's thumbWidth by thumbHeight; the callback's own view argument is
        // ignored in favour of the captured imageView.
        BitmapDrawable crop = new BitmapDrawable(BitmapUtil.cropToFill(loadedImage,
                this.adapter.thumbWidth, this.adapter.thumbHeight));
        
        this.imageView.setBackgroundDrawable(crop);
    }


    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        // Same fallback as for a failure: decode in the background with flag "n", so nothing
        // enters thumbCache.
        ThumbnailLoadTask task = new ThumbnailLoadTask(this.adapter, this.imageView);
        task.execute(new String[] { this.albumType, this.albumPath, "n" });
    }


    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        ThumbnailLoadTask task = new ThumbnailLoadTask(this.adapter, this.imageView);
        task.execute(new String[] { this.albumType, this.albumPath, "n" });
    }

}
