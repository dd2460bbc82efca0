/*
 * Forwards each click, from whichever view, to toggleMenu on the RollUntidyCardListHeaderView
 * fixed at construction, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Opens or closes the header's filter menu.
 */
class HeaderClickListener implements View.OnClickListener {
    final RollUntidyCardListHeaderView header;

    HeaderClickListener(RollUntidyCardListHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.toggleMenu();
    }
}
