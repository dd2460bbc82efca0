/*
 * Callbacks to set position, scale and an index range, and to ask about clickability.
 */
package com.jalnenex.tidyalbum.ui;

interface RollCallback {
    void setPosition(int i);

    void setScale(float f);

    boolean isClickable();

    void setRange(int idx, int count);
}
