/*
 * Click listener for the group screen's primary button: any click asks
 * Menu_ArchivedPhotosGroupActivity_ to show its delete popup.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupPrimaryButtonListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupPrimaryButtonListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeletePopup();
    }
}
