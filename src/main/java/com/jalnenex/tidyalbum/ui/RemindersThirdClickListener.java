/*
 * Click handler that calls selectUntidyPhotos() on the reminders activity it was built with, and
 * does nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RemindersThirdClickListener implements View.OnClickListener {

    private final Menu_RemindersActivity_ activity;

    RemindersThirdClickListener(Menu_RemindersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectUntidyPhotos();
    }
}
