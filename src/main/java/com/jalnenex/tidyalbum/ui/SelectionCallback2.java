/*
 * Callback fired with a card position whenever that card's photo selection changes.
 */
package com.jalnenex.tidyalbum.ui;

interface SelectionCallback2 {
    void onSelectionChanged(int position);
}
