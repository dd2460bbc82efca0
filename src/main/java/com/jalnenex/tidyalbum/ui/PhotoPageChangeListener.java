package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.am;

class PhotoPageChangeListener extends am {

    final RollUntidyPhotoActivity activity;

    PhotoPageChangeListener(RollUntidyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int position) {
		// Updated first: LoadPhotoTask compares the photo view's tag with photoPosition to discard
		// results for pages already left.
		activity.photoPosition = position;
		activity.updateTitleAndSelect(position);
		activity.loadPhoto(position, PhotoViewImageLoader.shouldDelayLoad(position, activity.photoList.size()));
		activity.clearPhoto();
    }

}
