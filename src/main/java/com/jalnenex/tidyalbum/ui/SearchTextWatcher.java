package com.jalnenex.tidyalbum.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search field gets focus and the keyboard without a tap, so typing also shows the clear
 * button, as a tap on the field does.
 */
class SearchTextWatcher implements TextWatcher {

    private final Menu_SearchActivity activity;

    SearchTextWatcher(Menu_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showClearButton();
    }
}
