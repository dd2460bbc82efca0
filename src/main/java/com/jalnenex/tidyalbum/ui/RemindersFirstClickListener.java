/*
 * Click handler that calls selectNewPhotos() on the reminders activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RemindersFirstClickListener implements View.OnClickListener {

    private final Menu_RemindersActivity_ activity;

    RemindersFirstClickListener(Menu_RemindersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectNewPhotos();
    }
}
