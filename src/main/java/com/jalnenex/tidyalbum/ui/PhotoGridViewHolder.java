package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

/** A class to store expensive-to-query view references to avoid repeated queries. */
class PhotoGridViewHolder {

    /**
     * One slot per grid column, filled once when a row is inflated.
     */
    ImageView image1, image2, image3, image4;

}
