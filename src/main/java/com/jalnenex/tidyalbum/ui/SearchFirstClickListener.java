/*
 * Click handler that calls showClearButton() on the search activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SearchFirstClickListener implements View.OnClickListener {

    private final Menu_SearchActivity_ activity;

    SearchFirstClickListener(Menu_SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showClearButton();
    }
}
