package com.jalnenex.tidyalbum.ui;

/**
 * What RollUntidyCardListHeaderView asks of its screen: filter menus, tab clicks and labels.
 */
interface HeaderCallback {
    void show();
    void hide();
    void selectTab(int which);
    int getTabSize(int which);
    int getTabOffset(int which);
    boolean isClickable();
    void onAnimationHidden();
}
