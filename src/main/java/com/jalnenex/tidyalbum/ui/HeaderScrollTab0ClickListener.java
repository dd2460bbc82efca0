/*
 * The header's callback field is read on each click, so whatever callback the header holds at that
 * moment receives selectTab(0).
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Hands filter tab 0 to the header's callback.
 */
class HeaderScrollTab0ClickListener implements View.OnClickListener {
    final RollUntidyCardListHeaderView header;

    HeaderScrollTab0ClickListener(RollUntidyCardListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.callback.selectTab(0);
    }
}
