/*
 * Click handler that calls enterEditMode() on the search activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SearchFourthClickListener implements View.OnClickListener {

    private final Menu_SearchActivity_ activity;

    SearchFourthClickListener(Menu_SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enterEditMode();
    }
}
