/*
 * Click listener for the group screen's tertiary button: any click tells
 * Menu_ArchivedPhotosGroupActivity_ to exit.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupTertiaryButtonListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupTertiaryButtonListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exit();
    }
}
