/*
 * Click listener for one share item: the photo is shared through the item in every case.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesItemClickListener
        implements View.OnClickListener {

    RollTidyMemoriesItemClickListener(RollTidyMemoriesActivity rollTidyMemoriesActivity, IconAndText iconandtext) {
        activity = rollTidyMemoriesActivity;
        iconAndText = iconandtext;
    }

    public void onClick(View view) {
        // When the item's tag is set, the ShareTarget's activity name goes into share history
        // before sharing; untagged items are shared without a record.
        if (iconAndText.getTag() != null) {
            ShareTarget shareinfo = (ShareTarget) iconAndText.getTag();
            activity.addShareHistory(shareinfo.activityName);
        }
        activity.sharePhotoVia(iconAndText);
    }

    final RollTidyMemoriesActivity activity;
    final IconAndText iconAndText;
}
