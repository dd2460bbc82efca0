/*
 * Holds one row's three thumbnail views; it is stored as the row's tag so recycled rows skip the
 * view lookups.
 */
package com.jalnenex.tidyalbum.ui;

class ThreeColumnViewHolder {
    AlbumImageView photoImage1;
    AlbumImageView photoImage2;
    AlbumImageView photoImage3;
}
