/*
 * Click listener that makes the key-photo selection activity close with its result, whatever view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SelectKeyPhotoClickListener implements android.view.View.OnClickListener {

    final SelectKeyPhotoActivity_ activity;

    SelectKeyPhotoClickListener(SelectKeyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeWithResult();
    }

}
