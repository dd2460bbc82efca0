/*
 * Builds a panoramic album thumbnail in the background: it decodes the image centre, crops it to
 * the adapter's thumbnail size and wraps it in a drawable. On the UI thread, the drawable becomes
 * the view's background and is stored in the adapter's static cache under its path. loadThumb
 * checks that cache before starting another task.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;

import java.lang.ref.WeakReference;

class ThumbLoadTask extends AsyncTask {
    final AlbumListAdapter adapter;
    /**
     * Held weakly, so a pending task does not keep a discarded row view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    private String type = "";
    private String path = "";

    public ThumbLoadTask(AlbumListAdapter adapter, ImageView thumb) {
        super();
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(thumb);
    }

    // Decode image in background.
    @Override
    protected Drawable doInBackground(Object... params) {
        return decodeThumb((String[]) params);
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Object result) {
        showThumb((Drawable) result);
    }

    protected Drawable decodeThumb(String... params) {
        type = params[0];
        // Set on the worker thread and read in showThumb as the cache key; AsyncTask makes it
        // visible to onPostExecute.
        path = params[1];
        Bitmap result = BitmapUtil.decodePanoramaCenter(adapter.context, path, 300);
        result = BitmapUtil.cropToFill(result, adapter.thumbWidth, adapter.thumbHeight);
        Drawable drawable = new BitmapDrawable(result);
        return drawable;
    }

    protected void showThumb(Drawable bitmap) {
        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            // The drawable is cached only when the view still exists. A thumbnail finished for a
            // collected row is dropped and decoded again next time.
            if (imageView != null) {
                imageView.setBackgroundDrawable(bitmap);
                AlbumListAdapter.thumbCache.put(path, bitmap); // Cache the drawable
            }
        }
    }
}
