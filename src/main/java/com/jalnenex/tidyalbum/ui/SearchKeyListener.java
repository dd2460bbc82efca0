/*
 * Key handler on the search field: pressing Enter submits the search and then hides the soft
 * keyboard.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {

    private final Menu_SearchActivity activity;

    SearchKeyListener(Menu_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is matched, so one Enter press runs one search rather than one each for
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            activity.submitSearch();
            InputMethodManager imm = (InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
        // The event is never consumed, so the view's default key handling still runs after this.
        return false;
    }
}
