/*
 * Caches the thumbnail views of one inflated grid row, stored as the row's tag.
 */
package com.jalnenex.tidyalbum.ui;

class RowHolder {
    AlbumImageView imageView1;
    AlbumImageView imageView2;
    AlbumImageView imageView3;
    AlbumImageView imageView4;    // 4 grid mode
}
