/*
 * Click handler that calls clearSearch() on the search activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SearchThirdClickListener implements View.OnClickListener {

    private final Menu_SearchActivity_ activity;

    SearchThirdClickListener(Menu_SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearSearch();
    }
}
