/*
 * Every click calls the activity's toggleMultiSelect; the clicked view argument is not used.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PickAlbumsClickListener implements View.OnClickListener {

    final Intent_ProcessPickAlbumsActivity_ activity;

    PickAlbumsClickListener(Intent_ProcessPickAlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMultiSelect();

    }

}
