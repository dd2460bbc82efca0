/*
 * Decodes the centre of a panoramic image off the UI thread and crops it to the adapter's
 * thumbnail size. Back on the UI thread, it sets the result as the view's background and stores it
 * in AlbumGridAdapter.thumbnailCache under the path. It expects its params as the type followed by
 * the path.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;

import java.lang.ref.WeakReference;

class ThumbnailTask extends AsyncTask {
    final AlbumGridAdapter adapter;

    protected Object doInBackground(Object[] params) {
        return decodeThumbnail( (String[]) params );
    }

    protected void onPostExecute(Object obj) {
        showThumbnail((Drawable) obj);
    }

    private String type = "";
    private String path = "";

    /**
     * Weak, so a cell dropped before decoding ends can be collected; the result is then neither
     * shown nor cached.
     */
    private final WeakReference<ImageView> imageViewRef;

    public ThumbnailTask(AlbumGridAdapter albumgridadapter, ImageView imageview) {
        adapter = albumgridadapter;
        imageViewRef = new WeakReference<ImageView>(imageview);
    }

    protected Drawable decodeThumbnail( String... params ) {
        // Saved in fields so that onPostExecute can use the path as the cache key.
        type = params[0];
        path = params[1];

        Bitmap bitmap = BitmapUtil.decodePanoramaCenter( adapter.context, path, 300 );
        bitmap = BitmapUtil.cropToFill( bitmap, adapter.thumbWidth, adapter.thumbHeight );
        return new BitmapDrawable( bitmap );
    }

    protected void showThumbnail( Drawable drawable ) {
        if ( imageViewRef != null && drawable != null ) {
            ImageView imageView = (ImageView) imageViewRef.get();
            if ( imageView != null ) {
                imageView.setBackgroundDrawable( drawable );
                AlbumGridAdapter.thumbnailCache.put( path, drawable );
            }
        }
    }

}
