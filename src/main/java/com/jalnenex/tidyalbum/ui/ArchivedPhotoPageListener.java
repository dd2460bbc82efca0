/*
 * On each page change, stores the new position on the activity before the other calls run. It then
 * hides the edit layers, shows the photo with a delay flag from shouldDelayLoad, and clears the
 * scaled image.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.ViewPager;

class ArchivedPhotoPageListener extends ViewPager.SimpleOnPageChangeListener {

    final Menu_ArchivedPhotoActivity activity;

    ArchivedPhotoPageListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int currentPosition) {
        activity.photoPosition = currentPosition;
        activity.hideEditLayers();
        activity.showPhoto(currentPosition, PhotoViewImageLoader.shouldDelayLoad(currentPosition, activity.photoList.size()));
        activity.clearScaledImage();
    }

}
