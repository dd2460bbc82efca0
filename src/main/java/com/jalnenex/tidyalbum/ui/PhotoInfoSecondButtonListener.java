package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoSecondButtonListener implements View.OnClickListener {

    final PhotoInfoActivity_ activity;

    PhotoInfoSecondButtonListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to the activity's map handler; the view is ignored.
     */
    @Override
    public void onClick(View v) {
        activity.onMapClicked();
    }
}
