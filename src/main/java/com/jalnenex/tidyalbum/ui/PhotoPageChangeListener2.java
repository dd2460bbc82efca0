/*
 * Updates AlbumPhotoActivity when the pager selects a page. It resets the old photo's scale,
 * records the new index and photo, and hides and refreshes the bars. It then loads the bitmap,
 * possibly delayed, and clears the large overlay.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

import java.util.ArrayList;
import android.support.v4.view.ViewPager;

class PhotoPageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    final AlbumPhotoActivity activity;
    final ArrayList photos;

    PhotoPageChangeListener2(AlbumPhotoActivity activity, ArrayList list) {
        this.activity = activity;
        photos = list;
    }

    @Override
    public void onPageSelected(int position) {
        // Must run before currentPhoto is replaced, because the reset is keyed by the previous
        // photo's path.
        activity.pagerAdapter.resetScale(activity.currentPhoto.path);

        activity.currentIndex = position;
        // The list is raw, so every element must be a MediaEntry or this cast throws.
        activity.currentPhoto = (MediaEntry) photos.get(position);

        activity.hideBars();
        activity.refreshBottomBar();

        activity.loadPhotoBitmap(position, PhotoViewImageLoader.shouldDelayLoad(position, photos.size()));

        activity.clearPhotoImage();
    }
}
