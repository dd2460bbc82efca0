/*
 * Binds a list of MediaAsset search hits to rows of one layout, showing each hit as an album row
 * or a photo row according to its type. Thumbnails load through the shared ImageLoader. Each bound
 * row gets a click listener that captures ids from the asset and later calls the
 * SearchResultListener given to setListener, so that listener must be set before a row is tapped.
 * Photo rows are also tilted by a random angle each time they are bound.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.tidyalbum.data.model.MediaAsset;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MediaAsset> items = null;
    /**
     * Memo text shown, in quotes, as the title of every memo-type hit; it is the same for all
     * rows.
     */
    private String memo = null;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * Layout resource inflated for each new row. It must contain every view id looked up in
     * getView.
     */
    private int layout;
    final ImageLoader imageLoader;
    SearchResultListener listener;

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public SearchAdapter(Context context, int layout, ArrayList<MediaAsset> items, String memo) {
        this.mContext = context;
        this.items = items;
        this.memo = memo;
        this.layout = layout;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Thumbnails are cached in memory and on disc and decoded as RGB_565. The recycled
        // ImageView is cleared before each load, and each bitmap is cropped to a square by
        // SearchThumbnailProcessor before it is shown.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).postProcessor(new SearchThumbnailProcessor(SearchAdapter.this)).build();
        this.imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Any exception from the lookup, such as an index outside the list, is swallowed and null is
     * returned.
     */
    public Object getItem(int position) {
        MediaAsset item = null;
        try {
            item = items.get(position);
        } catch (Exception e) {

        }
        return item;
    }

    /**
     * The row position serves as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        // Rows are inflated and their views looked up only once. Recycled rows get their holder
        // back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            holder = new SearchViewHolder();
            holder.searchImage = (ImageView) convertView.findViewById(R.id.searchImage);
            holder.searchItemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_search_item);
            holder.albumImageLayout = (RelativeLayout) convertView.findViewById(R.id.layout_album_image);
            holder.searchImageLayout = (RelativeLayout) convertView.findViewById(R.id.searchImageLayout);
            holder.searchAlbumImage = (ImageView) convertView.findViewById(R.id.searchAlbumImage);
            holder.searchTitle = (TextView) convertView.findViewById(R.id.searchTitle);
            holder.searchDesc = (TextView) convertView.findViewById(R.id.searchDesc);
            holder.searchGoButton = (ImageView) convertView.findViewById(R.id.searchGoButton);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        MediaAsset asset = (MediaAsset) getItem(position);

        // Type 0 is an album hit. thumbPath becomes the title and rotation the photo count, so
        // rotation 12 shows "Album (12 photos)".
        if (asset.type == 0) {
            holder.searchImage.setVisibility(View.GONE);
            holder.albumImageLayout.setVisibility(View.VISIBLE);
            holder.searchTitle.setText(asset.thumbPath);
            holder.searchDesc.setText("Album (" + asset.rotation + " photos)");
            // The cover loads from name only when path is non-null. Otherwise any pending load
            // into the recycled view is cancelled, so it cannot overwrite the default frame shown
            // instead.
            if (asset.path != null) {
                imageLoader.displayImage(UriUtils.buildUriString(0, asset.name), holder.searchAlbumImage, imageOptions);
            } else {
                imageLoader.cancelDisplayTask(holder.searchAlbumImage);
                holder.searchAlbumImage.setImageDrawable(null);
                holder.searchAlbumImage.setBackgroundResource(R.drawable.album_frame_default);
            }

            // dateTaken is captured as the album id passed to onAlbumOpened.
            Long itemId = asset.dateTaken;
            holder.searchItemLayout.setOnClickListener(new AlbumItemClickListener3(this, itemId));
        } else {
            // Type 1 is a file-name hit and type 2 a memo hit. Both show the photo view and load
            // its thumbnail from name.
            if (1 == asset.type) {
                holder.searchImage.setVisibility(View.VISIBLE);
                holder.albumImageLayout.setVisibility(View.GONE);
                holder.searchTitle.setText(asset.uri);
                holder.searchDesc.setText("Photo : file name");
                imageLoader.displayImage(UriUtils.buildUriString(0, asset.name), holder.searchImage, imageOptions);
                // The tilt is nextRandomInt(3) times 8 degrees, negated on a nextRandomInt(2) coin
                // flip, so it changes each time the row is rebound.
                int distance = RandomUtil.nextRandomInt(3) * 8;
                if (RandomUtil.nextRandomInt(2) == 0)
                    ViewHelper.setRotation(holder.searchImageLayout, distance);
                else
                    ViewHelper.setRotation(holder.searchImageLayout, -distance);
            } else if (2 == asset.type) {
                holder.searchImage.setVisibility(View.VISIBLE);
                holder.albumImageLayout.setVisibility(View.GONE);
                // The memo is wrapped in quotes after a leading space, so a memo of beach shows as
                // "beach".
                holder.searchTitle.setText(" \"" + this.memo + "\"");
                holder.searchDesc.setText("Photo (memo)");
                imageLoader.displayImage(UriUtils.buildUriString(0, asset.name), holder.searchImage, imageOptions);
                int distance = RandomUtil.nextRandomInt(3) * 8;
                if (RandomUtil.nextRandomInt(2) == 0)
                    ViewHelper.setRotation(holder.searchImageLayout, distance);
                else
                    ViewHelper.setRotation(holder.searchImageLayout, -distance);
            }

            // Every non-album type reaches this point. A type other than 1 or 2 changes no row
            // content, so it keeps what the recycled view showed. dateTaken goes to the listener's
            // albumId and dateAdded to its photoId, following the PhotoItemClickListener2
            // constructor order.
            Long itemId = asset.dateTaken;
            Long albumId = asset.dateAdded;
            holder.searchItemLayout.setOnClickListener(new PhotoItemClickListener2(this, itemId, albumId));
        }

        return convertView;
    }

}
