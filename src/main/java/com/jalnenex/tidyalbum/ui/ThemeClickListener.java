/*
 * Forwards every click to the theme activity's finishWithAnimation, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final Menu_ThemeActivity_ activity;

    ThemeClickListener(Menu_ThemeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithAnimation();
    }
}
