/*
 * On each page selection, records the position in activity.photoPosition, updates the title and
 * selection, loads the photo with a delay flag from shouldDelayLoad(position, list size), then
 * calls clearPhoto.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final RollUntidyPhotoActivity activity;

    PhotoPageChangeListener(RollUntidyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
		activity.photoPosition = position;
		activity.updateTitleAndSelect(position);
		activity.loadPhoto(position, PhotoViewImageLoader.shouldDelayLoad(position, activity.photoList.size()));
		activity.clearPhoto();
    }

}
