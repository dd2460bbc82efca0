/*
 * Sends selectTab(1) to the callback the header holds when the click happens, read through the
 * header each time; the view is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Hands filter tab 1 to the header's callback.
 */
class HeaderScrollTab1ClickListener implements View.OnClickListener {
    final RollUntidyCardListHeaderView header;

    HeaderScrollTab1ClickListener(RollUntidyCardListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.callback.selectTab(1);
    }
}
