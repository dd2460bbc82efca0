/*
 * Backs a list view in which each row shows up to four photo thumbnails, so the adapter counts
 * rows rather than photos. getView inflates or reuses a row and maps each row and column to a flat
 * index into the photo list. It loads each thumbnail through the shared image loader and attaches
 * a click listener that reports the photo through the supplied callback after a bounce animation.
 * After binding a row, it preloads one nearby row into the loader's caches, using lastLoadedIndex
 * to guess the scroll direction. dataSize is read once in the constructor, and binding and
 * preloading are both bounded by that stored value.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.List;

public class AlbumPhotoGridAdapter extends BaseAdapter {

    /**
     * Called with position and photo once a tapped cell's bounce animation ends;
     * BounceAnimationListener reads it through the adapter.
     */
    OnEventCallback itemClickListener;
    /**
     * Used by PhotoItemClickListener to load the bounce animation.
     */
    Context context;

    private List<MediaEntry> items;
    private ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;
    private int imageSize;
    private LayoutInflater inflater;
    private ImageSize thumbnailSize;
    /**
     * Row index of the previous preload; comparing the current row with it picks the preload
     * direction. Starts at 0.
     */
    private int lastLoadedIndex;
    /**
     * Photo count captured in the constructor; cells and preloads at or past it are treated as
     * empty.
     */
    private int dataSize = 0;
    /**
     * Row layout resource; it must contain the four photoImage views that getView looks up.
     */
    private int layout;
    /**
     * Cells per row; getCount and the row-to-index mapping both depend on it, and the four holder
     * views limit it to at most 4.
     */
    private int column;

    /**
     * Takes a flat photo index, not the row position that getCount and getView use.
     */
    @Override
    public Object getItem(int pos) {
        return getPhoto(pos);
    }

    public AlbumPhotoGridAdapter(Context context, int layout, List<MediaEntry> photos, OnEventCallback itemClickListener) {
        this.context = context;
        this.items = photos;
        this.itemClickListener = itemClickListener;
        this.layout = layout;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only preloading uses these options; visible cells are loaded with displayImage without
        // them.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showStubImage(R.drawable.photo_bg_gray)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        // Calculate image size
        int spaceSize = DensityUtil.dpToPx(0) * 2 + DensityUtil.dpToPx(1) * 6;
        // Four cells share the screen width minus six 1 dp gaps; if dpToPx(1) is 3, a 1080 px
        // screen gives (1080 - 18) / 4 = 265 px per cell, and integer division drops the
        // remainder.
        imageSize = (AppConfig.screenWidth - spaceSize) / 4;

        //Calculate thumb size
        thumbnailSize = new ImageSize(AppConfig.thumbnailSize, AppConfig.thumbnailSize);

        imageLoader = ImageLoader.getInstance();
        column = 4;
        // Fixed here; the list's size is not read again when cells are bound.
        dataSize = getDataSize();
    }

    /**
     * Number of photos, as opposed to getCount, which counts rows.
     */
    public int getDataSize() {
        return items.size();
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        // Rounds up so a partial last row still gets a row: 10 photos give 10 / 4 = 2 full rows,
        // plus one row for the 2 left over, making 3.
        int count = items.size() / column;
        return items.size() % column != 0 ? count + 1 : count;
    }

    public MediaEntry getPhoto(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Forces the cell to the computed square size; relies on the view already having layout params
     * from inflation.
     */
    private void applyImageSize(ImageView image) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        image.setLayoutParams(params);
    }

    @Override
    public View getView(final int positionNo, View existingView, ViewGroup parent) {
        AlbumImageView mediaImage1; AlbumImageView mediaImage2; AlbumImageView mediaImage3; AlbumImageView mediaImage4;
        PhotoGridViewHolder cache;

        // A newly inflated row gets its holder and sizes each cell once; a recycled row reuses
        // both through its tag.
        if (existingView == null) {
            existingView = inflater.inflate(this.layout, parent, false);

            // Store references in a view cache
            cache = new PhotoGridViewHolder();

            mediaImage1 = (AlbumImageView) existingView.findViewById(R.id.photoImage1);
            applyImageSize(cache.image1 = mediaImage1);

            mediaImage2 = (AlbumImageView) existingView.findViewById(R.id.photoImage2);
            applyImageSize(cache.image2 = mediaImage2);

            mediaImage3 = (AlbumImageView) existingView.findViewById(R.id.photoImage3);
            applyImageSize(cache.image3 = mediaImage3);

            mediaImage3 = (AlbumImageView) existingView.findViewById(R.id.photoImage3);
            applyImageSize(cache.image3 = mediaImage3);

            mediaImage4 = (AlbumImageView) existingView.findViewById(R.id.photoImage4);
            applyImageSize(cache.image4 = mediaImage4);

            existingView.setTag(cache);
        } else {
            cache = (PhotoGridViewHolder) existingView.getTag();
        }

        // Clears images left from a recycled row before any new thumbnail arrives, so old photos
        // do not show in the meantime.
        cache.image1.setImageDrawable(null);
        cache.image2.setImageDrawable(null);
        cache.image3.setImageDrawable(null);
        cache.image4.setImageDrawable(null);
        existingView.invalidate();

        // Bind each column of this row
        for (int column1 = 0; column1 < column; column1++) {
            // Flat photo index for this cell: row 2, column 3 gives 2 * 4 + 3 = 11.
            int position = positionNo * column + column1;
            ImageView image;
            // The loop bound of 4 keeps column1 in 0 to 3, so one of the four holder views is
            // always picked.
            switch (column1) {
                case 0:  image = cache.image1; break;
                case 1:  image = cache.image2; break;
                case 2:  image = cache.image3; break;
                case 3:  image = cache.image4; break;
                default: image = null;
            }

            // Cells past the photo count in the last row are blanked, made unclickable and
            // stripped of listeners, so a recycled row cannot report an old photo.
            if (position < dataSize) {
                image.setImageBitmap(null);
                image.setClickable(true);
                loadThumbnail(image, position);

            } else {
                // Disable empty area
                image.setSelected(false);
                image.setClickable(false);
                image.setOnClickListener(null);
                image.setOnLongClickListener(null);
                image.setImageResource(R.drawable.transparent);
            }
        }

        // Runs after binding and updates lastLoadedIndex for the next call.
        preloadAround(positionNo);

        return existingView;
    }

    /**
     * Each bind gives the cell a new listener holding this index and photo, replacing the one from
     * the row's previous use.
     */
    private void loadThumbnail(ImageView imageView, int position) {
        MediaEntry photo = getPhoto(position);

        imageLoader.displayImage(UriUtils.buildUriString(0, photo.path), imageView);
        imageView.setOnClickListener(new PhotoItemClickListener(this, position, photo));
    }

    /**
     * Warms the caches for one row. If the current row is not past the previous one, it takes the
     * row six above, clamped at 0; otherwise it takes the row two below. For example, previous 10
     * and current 12 preload row 14, while previous 12 and current 3 preload row 0.
     */
    private void preloadAround(int position) {
        int preloadStart, preloadAfter = 2, preloadBefore = 6;

        if (lastLoadedIndex >= position) {
            preloadStart = position - preloadBefore;
            if (preloadStart < 0) preloadStart = 0;
        } else {
            preloadStart = position + preloadAfter;
        }

        // Covers up to four photos of that row; the bound check stops at the end of the list,
        // which a far row can pass.
        for (int column1 = 0; column1 < column; column1++) {
            int offset = preloadStart * column + column1;

            // Stop past the end of the data
            if (offset >= dataSize) break;
            MediaEntry photo = items.get(offset);
            if (photo != null && photo.path != null) {
                // With a null listener this only fills the memory and disc caches enabled in
                // displayOptions; no view is updated.
                imageLoader.loadImage(UriUtils.buildUriString(0, photo.path), thumbnailSize, displayOptions, null);
            }
        }

        lastLoadedIndex = position;
    }
}
