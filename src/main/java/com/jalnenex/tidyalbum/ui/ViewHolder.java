/*
 * Holds one row's layout type and its four cell views, cached by row so later image loads can
 * reach the cells.
 */
package com.jalnenex.tidyalbum.ui;

public class ViewHolder {

    final PhotoGridDynamicListAdapter adapter;
    int layoutType;
    AlbumImageView photoImage1;
    AlbumImageView photoImage2;
    AlbumImageView photoImage3;
    AlbumImageView photoImage4;

    public ViewHolder(PhotoGridDynamicListAdapter photoGridListAdapter) {
        adapter = photoGridListAdapter;
    }

}
