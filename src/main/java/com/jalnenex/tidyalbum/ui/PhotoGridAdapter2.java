/*
 * Maps one card's photos from the data store onto list rows. getCount turns the photo total into a
 * row count. getView builds or reuses a four-cell row and binds each cell to a photo index stored
 * as the cell's tag. The click handlers read that tag back to toggle selection in the store or to
 * pass the index to the scroll controller. Selection lives in the store, not the views, so each
 * bind resets recycled cells from it.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

/**
 * Photo grid of an expanded roll card. Each list row holds four square cells. A tap selects or
 * deselects the photo; a long press opens the card's photos at that photo.
 */
public class PhotoGridAdapter2 extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private static final int COLUMN_COUNT = 4;

    private final Context mContext;
    private final RollDataStore cards;
    private final int cardPosition;
    private final int columnWidth;
    private final RollCallback scrollController;
    private final SelectionCallback2 selectionCallback;
    private final DisplayImageOptions displayOptions;
    private final ImageLoader imageLoader;

    public PhotoGridAdapter2(Context context, RollDataStore cards, int cardPosition, int columnWidth,
                             RollCallback scrollController, SelectionCallback2 selectionCallback) {
        mContext = context;
        this.cards = cards;
        this.cardPosition = cardPosition;
        this.columnWidth = columnWidth;
        this.scrollController = scrollController;
        this.selectionCallback = selectionCallback;

        // Images are sampled down by powers of two, cached in memory and on disk, and decoded as
        // RGB_565. Each view is cleared before loading so a reused cell does not keep its old
        // picture.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Rows of four: 5 photos give 2 rows.
     */
    @Override
    public int getCount() {
        // Adding three before the integer division rounds up; zero photos give zero rows.
        return (cards.getGroupTotal(cardPosition) + COLUMN_COUNT - 1) / COLUMN_COUNT;
    }

    @Override
    public Object getItem(int row) {
        // Items are just row indexes; photo data is read from the store in getView.
        return row;
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        CardImageHolder holder;
        if (convertView == null) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            holder = new CardImageHolder();
            holder.imageOne = addCell(rowLayout);
            holder.imageTwo = addCell(rowLayout);
            holder.imageThree = addCell(rowLayout);
            holder.imageFour = addCell(rowLayout);
            // The array lets the bind loop address cells by column index.
            holder.images = new RollUntidyImageView[]{holder.imageOne, holder.imageTwo, holder.imageThree, holder.imageFour};

            rowLayout.setTag(holder);
            convertView = rowLayout;
        } else {
            // A reused row carries the holder it was given as its tag when first built.
            holder = (CardImageHolder) convertView.getTag();
        }

        int total = cards.getGroupTotal(cardPosition);
        for (int x = 0; x < COLUMN_COUNT; x++) {
            RollUntidyImageView imageView = holder.images[x];
            // Row 2, column 3 gives photo 2 * 4 + 3 = 11.
            int photoNo = row * COLUMN_COUNT + x;
            imageView.setImageDrawable(null);
            if (photoNo < total) {
                imageView.setTag(photoNo);
                // Selection is read from the store on every bind, so a reused cell shows the state
                // of its new photo.
                imageView.setSelected(cards.isPhotoSelected(cardPosition, photoNo));
                imageView.setVisibility(View.VISIBLE);
                String url = cards.getPhoto(cardPosition, photoNo).url;
                imageLoader.displayImage(UriUtils.buildUriString(0, url), imageView, displayOptions);
            } else {
                // Cells past the last photo keep their place in the row but show nothing.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Each cell takes columnWidth on both sides, 1dp of it as margin.
     */
    private RollUntidyImageView addCell(LinearLayout rowLayout) {
        RollUntidyImageView imageView = new RollUntidyImageView(mContext, null);
        int margin = DensityUtil.dpToPx(1);
        // With columnWidth 100 and dpToPx(1) returning 2, the image is 96 square with 2 on each
        // side, filling 100.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth - margin * 2, columnWidth - margin * 2);
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // One adapter handles every cell's clicks and tells cells apart by their photo-index tag.
        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);
        rowLayout.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public void onClick(View view) {
        // While the scroll controller reports not clickable, taps change nothing.
        if (!scrollController.isClickable()) {
            return;
        }
        int photoNo = (Integer) view.getTag();
        // The stored state is flipped, the view updated at once without a rebind, and the callback
        // told which card changed.
        boolean selected = !cards.isPhotoSelected(cardPosition, photoNo);
        cards.setPhotoSelected(cardPosition, photoNo, selected);
        ((RollUntidyImageView) view).setSelectedState(selected);
        selectionCallback.onSelectionChanged(cardPosition);
    }

    @Override
    public boolean onLongClick(View view) {
        if (!scrollController.isClickable()) {
            // Returning false leaves the long press unconsumed while clicks are disabled.
            return false;
        }
        ((RollUntidyImageView) view).showPressed();
        // The controller receives this card's position and the pressed photo index.
        scrollController.setRange(cardPosition, (Integer) view.getTag());
        return true;
    }
}
