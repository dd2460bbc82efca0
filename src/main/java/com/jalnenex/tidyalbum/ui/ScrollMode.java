/*
 * Lists a no-scroll state plus scroll and fling states along each axis.
 */
package com.jalnenex.tidyalbum.ui;

enum ScrollMode {

    NO_SCROLL,

    SCROLL_X,

    SCROLL_Y,

    FLING_X,

    FLING_Y

}
