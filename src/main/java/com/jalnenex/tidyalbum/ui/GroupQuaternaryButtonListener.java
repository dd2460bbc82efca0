/*
 * Click listener for the group screen's quaternary button: any click asks
 * Menu_ArchivedPhotosGroupActivity_ to show its delete-all popup.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupQuaternaryButtonListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupQuaternaryButtonListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteAllPopup();
    }
}
