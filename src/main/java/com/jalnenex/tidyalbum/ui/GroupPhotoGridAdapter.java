/*
 * Lays out the photos of one archived group as rows of three thumbnails and tracks which photos
 * are selected. The activity's groupDataSource and groupPosition supply the photos, and getCount
 * turns the photo count into rows. getView fills each row's cells from photo positions row*3 to
 * row*3+2 and blanks any cell past the last photo. Selection is a set of photo positions within
 * the group, which bindPhoto reads back. Each getView also prefetches one row ahead in the scroll
 * direction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class GroupPhotoGridAdapter extends BaseAdapter {
    /**
     * Row position seen by the previous prefetchNearby call, used to guess the scroll direction.
     */
    int lastPosition;
    final int imageSize;
    /**
     * Pixels by which the third column's width is adjusted so the row fills the screen; it is zero
     * or negative after the integer division.
     */
    final int rowRemainder;
    final Menu_ArchivedPhotosGroupActivity activity;
    final int smallGap;
    final int largeGap;
    final ImageSize displayOptions;
    private Set<Integer> selectedPositions;

    GroupPhotoGridAdapter(Menu_ArchivedPhotosGroupActivity activity) {
        this.selectedPositions = new HashSet<>();
        this.activity = activity;
        this.smallGap = 2;
        this.largeGap = smallGap * 2;

        // Outer padding is two large gaps and inner spacing is four small gaps, all converted to
        // pixels.
        int padding = DensityUtil.dpToPx(largeGap) * 2;
        int gap = DensityUtil.dpToPx(smallGap) * 4;
        this.imageSize = (AppConfig.screenWidth - (padding + gap)) / 3;
        // Example: if dpToPx gives 12 for largeGap and 6 for smallGap, padding and gap are 24
        // each. On a 1081 px screen, imageSize is (1081 - 48) / 3 = 344 and rowRemainder is 48 +
        // 1032 - 1081 = -1, so the third thumbnail gets 345 px.
        this.rowRemainder = (padding + gap + imageSize * 3) - AppConfig.screenWidth;
        displayOptions = new ImageSize(AppConfig.thumbnailSize, AppConfig.thumbnailSize);
    }

    @Override
    public int getCount() {
        if(activity.groupDataSource.hasNoItems()) {
            return 0;
        }
        List<Photo> photos = activity.groupDataSource.getItems(activity.groupPosition);
        // Rounds up: 7 photos give 2 full rows plus 1 partial row, so 3 rows.
        return (photos.size() / 3) + ((photos.size() % 3 != 0) ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int getPhotoCount() {
        List<Photo> photos = activity.groupDataSource.getItems(activity.groupPosition);
        // A missing list counts as no photos.
        return photos == null ? 0 : photos.size();
    }

    protected boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    protected void selectPosition(int position) {
        selectedPositions.add(position);
    }

    protected void deselectPosition(int position) {
        selectedPositions.remove(position);
    }

    /**
     * Selecting adds every position from 0 to size - 1; deselecting simply clears the whole set.
     */
    protected void setAllSelected(boolean select) {
        List<Photo> photos = activity.groupDataSource.getItems(activity.groupPosition);
        if(select) {
            for(int i = 0; i < photos.size(); i++) {
                selectPosition(i);
            }
        } else {
            selectedPositions.clear();
        }
    }

    /**
     * Inclusive at both ends and independent of order: selectRange(5, 2) adds 2, 3, 4 and 5.
     * Positions are not checked against the photo count.
     */
    protected void selectRange(int startPosition, int endPosition) {
        int min = Math.min(startPosition, endPosition);
        int max = Math.max(startPosition, endPosition);
        for(int i = min; i <= max; i++) {
            selectPosition(i);
        }
    }

    protected void deselectRange(int startPosition, int endPosition) {
        int min = Math.min(startPosition, endPosition);
        int max = Math.max(startPosition, endPosition);
        for(int i = min; i <= max; i++) {
            deselectPosition(i);
        }
    }

    /**
     * Returns the live set, so a caller that changes it changes the adapter's selection.
     */
    protected Set<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }

    protected int getSelectedCount() {
        return this.selectedPositions.size();
    }

    /**
     * Width loses paddingRight pixels while height stays imageSize, so a negative rowRemainder
     * widens the cell.
     */
    private void applyThumbnailLayout(ImageView thumbnail, int paddingRight) {
        ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
        params.width = this.imageSize - paddingRight;
        params.height = this.imageSize;
        thumbnail.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreeColumnViewHolder holder;
        int photoPosition1, photoPosition2, photoPosition3;
        // Sizes are applied only on inflation; a recycled row keeps its layout params and the
        // holder stored in its tag.
        if(convertView == null) {
            convertView = activity.inflater.inflate(R.layout.menu_archivedphotosgroup_list_item_3column, parent, false);
            holder = new ThreeColumnViewHolder();
            holder.photoImage1 = (AlbumImageView) convertView.findViewById(R.id.photoImage1);
            applyThumbnailLayout(holder.photoImage1, 0);
            holder.photoImage2 = (AlbumImageView) convertView.findViewById(R.id.photoImage2);
            applyThumbnailLayout(holder.photoImage2, 0);
            holder.photoImage3 = (AlbumImageView) convertView.findViewById(R.id.photoImage3);
            applyThumbnailLayout(holder.photoImage3, rowRemainder);
            convertView.setTag(holder);
        } else {
            holder = (ThreeColumnViewHolder) convertView.getTag();
        }
        // Old bitmaps are cleared first so a recycled row never shows another photo while the new
        // one loads.
        holder.photoImage1.setImageDrawable(null);
        holder.photoImage2.setImageDrawable(null);
        holder.photoImage3.setImageDrawable(null);
        convertView.invalidate();
        photoPosition1 = position * 3;
        photoPosition2 = (position * 3) + 1;
        photoPosition3 = (position * 3) + 2;
        int photoCount = getPhotoCount();
        // A cell binds only if its photo exists. Empty cells in the last row are unselected,
        // unclickable, lose their listeners and show a transparent image, so a recycled cell
        // cannot act on a stale photo.
        if(photoPosition1 < photoCount) {
            holder.photoImage1.setClickable(true);
            bindPhoto(holder.photoImage1, photoPosition1);
        } else {
            holder.photoImage1.setSelected(false);
            holder.photoImage1.setClickable(false);
            holder.photoImage1.setOnClickListener(null);
            holder.photoImage1.setOnLongClickListener(null);
            holder.photoImage1.setImageResource(R.drawable.transparent);
        }
        if(photoPosition2 < photoCount) {
            holder.photoImage2.setClickable(true);
            bindPhoto(holder.photoImage2, photoPosition2);
        } else {
            holder.photoImage2.setSelected(false);
            holder.photoImage2.setClickable(false);
            holder.photoImage2.setOnClickListener(null);
            holder.photoImage2.setOnLongClickListener(null);
            holder.photoImage2.setImageResource(R.drawable.transparent);
        }
        if(photoPosition3 < photoCount) {
            holder.photoImage3.setClickable(true);
            bindPhoto(holder.photoImage3, photoPosition3);
        } else {
            holder.photoImage3.setSelected(false);
            holder.photoImage3.setClickable(false);
            holder.photoImage3.setOnClickListener(null);
            holder.photoImage3.setOnLongClickListener(null);
            holder.photoImage3.setImageResource(R.drawable.transparent);
        }
        prefetchNearby(position);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Selection state is set before the image request. A photo without a url keeps the cleared
     * drawable but still gets a click listener carrying this position.
     */
    private void bindPhoto(AlbumImageView imageView, int position) {
        Photo photo = this.activity.groupDataSource.getItems(this.activity.groupPosition).get(position);
        imageView.setSelected(isSelected(position));
        if(photo != null && photo.url != null) {
            activity.imageLoader.displayImage(UriUtils.buildUriString(0, photo.url), imageView, activity.displayOptions, null);
        }
        imageView.setOnClickListener(new PhotoClickListener(this, position, photo));
    }

    /**
     * Guesses direction from lastPosition, and an equal position counts as moving up. Moving up
     * prefetches row position - 3, clamped at 0; moving down prefetches row position + 2. Example:
     * going from row 9 to row 10 prefetches row 12, which is photos 36 to 38, stopping early at
     * the photo count.
     */
    private void prefetchNearby(int position) {
        int row;
        if(lastPosition >= position) {
            //Scrolling UP
            row = position - 3;
            if(row < 0) {
                row = 0;
            }
        } else {
            //Scrolling DOWN
            row = position + 3 - 1;
        }
        List<Photo> photos = activity.groupDataSource.getItems(activity.groupPosition);
        int pCount = getPhotoCount();
        Photo photo;
        for(int i = 0; i < 3; i++) {
            int photoPosition = (row * 3) + i;
            if(photoPosition >= pCount) {
                break;
            }
            photo = photos.get(photoPosition);
            if(photo != null && photo.url != null) {
                // loadImage is given no view and no listener; it only requests the image at
                // thumbnailSize.
                activity.imageLoader.loadImage(UriUtils.buildUriString(0, photo.url), this.displayOptions, activity.displayOptions, null);
            }
        }
        lastPosition = position;
    }
}
