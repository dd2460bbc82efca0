/*
 * Binds a list of AlbumItem entries to album grid cells. getView builds a cell, sets its title and
 * passes the thumbnail to loadThumbnail. Ordinary files go through the shared image loader;
 * panoramic ones use a background decode and a static drawable cache keyed by path. The album
 * types "lda" and "ldf" get fixed titles and placeholder frames, are dimmed and take no clicks.
 * Other albums get an AlbumClickListener3, which bounces the cell and then reports the position
 * and item to clickCallback.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimedLruCache;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {
    Context context;
    private ArrayList<AlbumItem> items;

    /**
     * Receives (position, item) after a normal album's bounce animation ends, so it must be
     * non-null whenever such a cell can be clicked.
     */
    OnEventCallback clickCallback;
    /**
     * Target pixel size for cropped thumbnails, read by ThumbnailLoadListener and ThumbnailTask.
     */
    int thumbWidth;
    int thumbHeight;

    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private int layout;
    /**
     * Static, so panoramic thumbnails decoded for one adapter instance are reused by every other;
     * keyed by file path and filled by ThumbnailTask.
     */
    static TimedLruCache<String, Drawable> thumbnailCache = new TimedLruCache<String, Drawable>( DateUtils.DAY_IN_MILLIS, 10 );

    public AlbumGridAdapter( Context context, int layout, ArrayList<AlbumItem> items, OnEventCallback clickCallback ) {
        this.context = context;
        this.items = items;
        this.clickCallback = clickCallback;
        this.layout = layout;

        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        this.thumbWidth = DensityUtil.dpToPx( 76 );
        this.thumbHeight = DensityUtil.dpToPx( 92 );

        // Decodes with power-of-two subsampling into RGB_565 bitmaps, caches them in memory and on
        // disk, and shows a gray stub while loading.
        displayOptions = new DisplayImageOptions.Builder().imageScaleType( ImageScaleType.IN_SAMPLE_POWER_OF_2 ).cacheInMemory( true ).cacheOnDisc( true ).showStubImage( R.drawable.photo_bg_gray ).bitmapConfig( Bitmap.Config.RGB_565 ).resetViewBeforeLoading( true ).build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        AlbumItem item = null;
        // Any lookup failure, such as an out-of-range position, is swallowed and null is returned.
        try {
        item = items.get( position );
        } catch( Exception e ) {}
        return item;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        AlbumItem item = items.get( position );
        String type = item.type;
        String title = item.title;
        String thumbPath = item.thumbnailPath;

        // convertView is not reused: each call inflates a new cell, so nothing from an earlier
        // item has to be undone.
        View rowView = inflater.inflate( layout, parent, false );
        ImageView thumb = (ImageView) rowView.findViewById( R.id.albumThumb );
        ImageView thumbBg = (ImageView) rowView.findViewById( R.id.albumThumbBG );
        TextView tag = (TextView) rowView.findViewById( R.id.albumTitle );

        tag.setText( title );

        // All-photos album: the stored title is replaced by a string resource, and a blank
        // all-photos frame is shown when there is no thumbnail path.
        if ( "lda".equals( type ) ) {
            tag.setText( R.string.album_name_all );
            if ( !StringHelper.isEmpty( thumbPath ) )
                loadThumbnail( thumb, type, thumbPath );
            else
                thumbBg.setImageResource( R.drawable.album_frame_allphotos_blank );

            // The cell is dimmed and gets no click listener, so it never reaches clickCallback.
            ViewHelper.setAlpha(thumb, 0.3f );
            ViewHelper.setAlpha(thumbBg, 0.4f );
            ViewHelper.setAlpha(tag, 0.1f );
            rowView.setOnClickListener(null);

        } else if ( "ldf".equals( type ) ) {
            tag.setText( R.string.album_name_favorite );
            if ( !StringHelper.isEmpty( thumbPath ) )
                loadThumbnail( thumb, type, thumbPath );
            else
                thumbBg.setImageResource( R.drawable.album_frame_favorites_blank );

            ViewHelper.setAlpha(thumb, 0.3f );
            ViewHelper.setAlpha(thumbBg, 0.4f );
            ViewHelper.setAlpha(tag, 0.1f );
            rowView.setOnClickListener(null);

        } else {
            // The framed background is set first and is swapped for the default frame when there
            // is no thumbnail path.
            thumbBg.setImageResource( R.drawable.album_frame );
            if ( !StringHelper.isEmpty( thumbPath ) )
                loadThumbnail( thumb, type, thumbPath );
            else
                thumbBg.setImageResource( R.drawable.album_frame_default );

            ViewHelper.setAlpha(thumbBg, 1.0f );
            ViewHelper.setAlpha(tag, 1.0f );
            // Thumbnail alpha is left at its freshly inflated value, since this cell was just
            // created.
            rowView.setOnClickListener(new AlbumClickListener3( this, position, item ));
        }
        // Every cell is drawn at three quarters of its laid-out size.
        ViewHelper.setScaleX( rowView, 0.75f );
        ViewHelper.setScaleY( rowView, 0.75f );
        return rowView;
    }

    /**
     * Three routes. A non-panoramic path goes to the image loader, whose listener crops the bitmap
     * and sets it as the view's background. A panoramic path uses the cached drawable when one
     * exists. Otherwise a ThumbnailTask decodes the panorama off the UI thread and fills the
     * cache.
     */
    public void loadThumbnail( ImageView imageView, String type, String path ) {
        if ( !BitmapUtil.isPanoramic( path ) ) {
            String uri = UriUtils.buildUriString( 0, path );
            imageLoader.loadImage( uri, displayOptions, new ThumbnailLoadListener( this, imageView ) );
        } else if ( thumbnailCache.get( path ) != null ) {
            imageView.setBackgroundDrawable( thumbnailCache.get( path ) );
        } else {
            ThumbnailTask task = new ThumbnailTask( this, imageView );
            task.execute( new String[]{ type, path } );
        }
    }
}
