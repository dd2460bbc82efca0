/*
 * Caches the views of one search row, so getView looks them up once per inflated row and reuses
 * them when the row is recycled.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchViewHolder {

    RelativeLayout searchItemLayout;
    ImageView searchImage;

    RelativeLayout albumImageLayout;
    RelativeLayout searchImageLayout;
    ImageView searchAlbumImage;
    TextView searchTitle;
    TextView searchDesc;
    ImageView searchGoButton;
}
