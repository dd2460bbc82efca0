package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoThirdButtonListener implements View.OnClickListener {

    final PhotoInfoActivity_ activity;

    PhotoInfoThirdButtonListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to finishWithAnimation on the activity; the view is ignored.
     */
    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
