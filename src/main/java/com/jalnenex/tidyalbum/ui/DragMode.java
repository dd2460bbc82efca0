/*
 * The action a touch drag applies to the photos it crosses; NONE until a press lands on a photo.
 */
package com.jalnenex.tidyalbum.ui;

enum DragMode {
    NONE, SELECT, UNSELECT;
}
