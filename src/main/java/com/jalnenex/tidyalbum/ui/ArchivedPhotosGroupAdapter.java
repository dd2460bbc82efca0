/*
 * Binds one list row per archive group held by the activity's archiveManager. Each row has a title
 * showing the photo count and group name in white, up to eight square thumbnails and an unarchive
 * button. The constructor works out the thumbnail size once from the screen width. Rows are
 * recycled through a GroupViewHolder kept in the view tag, so each bind resets images, visibility
 * and listeners. Taps go to small listener objects that carry the row's group position back to the
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.common.ui.views.SquareImageView;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.List;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class ArchivedPhotosGroupAdapter extends BaseAdapter {
    final Menu_ArchivedPhotosActivity activity;
    /**
     * Pixel side of every thumbnail and of the 'more' tile; only the constructor writes it.
     */
    int photoSize;
    private final ImageSize thumbSize;
    /**
     * Resolved once here, so bindTitle does not read resources for every row.
     */
    final int whiteColor;
    /**
     * Group whose unarchive button was tapped last. It is -1 until the first tap and is set by
     * UnarchiveClickListener.
     */
    int selectedGroup = -1;

    public ArchivedPhotosGroupAdapter(Menu_ArchivedPhotosActivity archivedPhotosActivity) {
        activity = archivedPhotosActivity;

        // Four photos per row across the screen width
        int margin = DensityUtil.dpToPx(40) + DensityUtil.dpToPx(8);
        // Integer division drops up to three pixels of leftover width, so four cells and the
        // margin fit the screen. Example: width 1081 and margin 144 give (1081-144)/4 = 234.
        int sizeWithoutMargin = (AppConfig.screenWidth - margin) / 4;
        photoSize = sizeWithoutMargin;

        // The (int) cast truncates toward zero, so a photoSize of either 234 or 235 gives 117.
        int thumbSizeValue = (int) (photoSize * 0.5);
        thumbSize = new ImageSize(thumbSizeValue, thumbSizeValue);

        // activity.mContext must already be set when the adapter is built, or this line throws.
        whiteColor = activity.mContext.getResources().getColor(R.color.White);
    }

    @Override
    public int getCount() {
        // One row per group; below, the row position is used as the group index.
        return activity.archiveManager.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public FilterSpec getGroup(int position) {
        return activity.archiveManager.getGroup(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // Inflation and view lookups happen only for a new row; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            view = activity.inflater.inflate(R.layout.menu_archivedphotos_list_item, viewGroup, false);

            holder = new GroupViewHolder();
            holder.titleText = (TextView) ViewFinder.findView(view, R.id.archivedGroupTitle);
            holder.unarchiveButton = (Button) ViewFinder.findView(view, R.id.unarchiveButton);

            holder.photosGrid = (ViewGroup) ViewFinder.findView(view, R.id.photosGrid2);
            holder.photo1 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive1);
            holder.photo1 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive1);
            holder.photo1 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive1);
            holder.photo2 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive2);
            holder.photo3 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive3);
            holder.photo4 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive4);
            holder.photo5 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive5);
            holder.photo6 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive6);
            holder.photo7 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive7);
            holder.photo8 = (SquareImageView) ViewFinder.findView(view, R.id.photoImageArchive8);
            // Array index i is thumbnail cell i, which the bind loop uses to pair photos with
            // cells.
            holder.photoViews = new SquareImageView[]{
                    holder.photo1,
                    holder.photo2,
                    holder.photo3,
                    holder.photo4,
                    holder.photo5,
                    holder.photo6,
                    holder.photo7,
                    holder.photo8
            };
            for (int i = 0; i < holder.photoViews.length; i++) {
                ViewGroup.LayoutParams layoutParams = holder.photoViews[i].getLayoutParams();
                layoutParams.width = photoSize;
                layoutParams.height = photoSize;
            }

            holder.moreText = (TextView) ViewFinder.findView(view, R.id.more);
            ViewGroup.LayoutParams layoutParams = holder.moreText.getLayoutParams();
            layoutParams.width = photoSize;
            layoutParams.height = photoSize;

            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // The loop below reads photos up to index min(totalCount, 8) - 1, so the list must hold at
        // least that many entries.
        List<Photo> photos = activity.archiveManager.getItems(position);
        int totalCount = activity.archiveManager.getGroupSize(position);
        bindTitle(holder.titleText, position, totalCount);

        // Blanking all eight cells first stops a recycled row from showing the previous group's
        // pictures while the new ones load.
        holder.photo1.setImageDrawable(null);
        holder.photo2.setImageDrawable(null);
        holder.photo3.setImageDrawable(null);
        holder.photo4.setImageDrawable(null);
        holder.photo5.setImageDrawable(null);
        holder.photo6.setImageDrawable(null);
        holder.photo7.setImageDrawable(null);
        holder.photo8.setImageDrawable(null);
        view.invalidate();

        // Over eight photos: photo8 is hidden and the 'more' tile counts the photos beyond the
        // first seven cells, so 12 photos show 5. Five to eight photos: all eight cells show. Four
        // or fewer: photosGrid and photo8 are hidden.
        if (totalCount > 8) {
            holder.photo8.setVisibility(View.GONE);
            holder.moreText.setText(activity.mContext.getResources().getString(R.string.menu_archived_group_more, StringHelper.formatNumber(totalCount - 8 + 1)));
            holder.moreText.setVisibility(View.VISIBLE);
            holder.moreText.setOnClickListener(new GroupMoreClickListener(this, position));
            holder.photosGrid.setVisibility(View.VISIBLE);
        } else if (totalCount > 4) {
            holder.moreText.setVisibility(View.GONE);
            holder.photo8.setVisibility(View.VISIBLE);
            holder.photosGrid.setVisibility(View.VISIBLE);
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.photo8.setVisibility(View.GONE);
            holder.photosGrid.setVisibility(View.GONE);

        }
        // Cells before totalCount get a click listener and an image. The rest are made unclickable
        // and set to a transparent drawable.
        for (int i = 0; i < 8; i++) {
            ImageView photoView = holder.photoViews[i];
            if (i < totalCount) {
                Photo photo = photos.get(i);
                photoView.setOnClickListener(new GroupPhotoClickListener(this, position, i));
                if (photo != null && photo.url != null) {
                    activity.imageLoader.displayImage(UriUtils.buildUriString(0, photo.url), photoView, activity.imageOptions, null);
                }
            } else {
                photoView.setClickable(false);
                photoView.setOnClickListener(null);
                photoView.setImageDrawable(null);
                photoView.invalidate();
                photoView.setImageResource(R.drawable.transparent);
            }
        }

        // A new listener is made on each bind to capture the current position and count, because a
        // recycled view may now show another group.
        holder.unarchiveButton.setOnClickListener(new UnarchiveClickListener(this, position, totalCount));


        return view;
    }

    /**
     * Builds the title from the formatted count and the group name. highlightSpans then colours
     * each of those substrings with the colour at the same array index, white for both.
     */
    private void bindTitle(TextView titleView, int index, int photoCount) {
        String count = StringHelper.formatNumber(photoCount);
        String groupName = activity.archiveManager.getTitle(activity.mContext, index);
        CharSequence title = StringHelper.highlightSpans(activity.mContext.getResources().getString(R.string.menu_archived_group_title, count, groupName),
                new String[]{ count, groupName },
                new int[]{ whiteColor, whiteColor });
        titleView.setText(title);
    }
}
