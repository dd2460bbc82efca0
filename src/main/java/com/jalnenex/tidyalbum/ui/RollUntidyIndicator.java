/*
 * Show/hide contract whose show receives a width, which RollUntidyPanelController applies to a
 * view.
 */
package com.jalnenex.tidyalbum.ui;

interface RollUntidyIndicator {
    void show(int matrixWidth);

    void hide();
}
