package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.Photo;

class ArchivedPhotoItemClickListener implements View.OnClickListener {

    final Menu_ArchivedPhotoActivity activity;
    final IconAndText iconAndText;

    ArchivedPhotoItemClickListener(Menu_ArchivedPhotoActivity activity, IconAndText iconAndText) {
        this.activity = activity;
        this.iconAndText = iconAndText;
    }

    @Override
    public void onClick(View v) {
        // A tag, when present, must be a ShareTarget; its target is recorded in the share history before sharing.
        if (iconAndText.getTag() != null) {
            ShareTarget shareTarget = (ShareTarget) iconAndText.getTag();
            activity.recordShareHistory(shareTarget.activityName);
        }

        // Shares the photo at the current photoPosition.
        PhotoSharer.shareImageViaTarget(activity, ((Photo) activity.photoList.get(activity.photoPosition)).url, iconAndText);
    }

}
