/*
 * Drag-select mode: NONE until a thumbnail is pressed, then SELECT or UNSELECT.
 */
package com.jalnenex.tidyalbum.ui;

enum SelectMode {
    NONE, SELECT, UNSELECT
}
