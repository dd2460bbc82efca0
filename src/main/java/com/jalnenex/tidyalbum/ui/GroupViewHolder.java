/*
 * Caches one group row's child views so a recycled row can be rebound without new lookups.
 * photoViews holds photo1 to photo8 in order, so cells can be reached by index.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnenex.common.ui.views.SquareImageView;

class GroupViewHolder {
    SquareImageView photo1;
    SquareImageView photo2;
    SquareImageView photo3;
    SquareImageView photo4;
    SquareImageView photo5;
    SquareImageView photo6;
    SquareImageView photo7;
    SquareImageView photo8;
    SquareImageView[] photoViews;
    ViewGroup photosGrid;
    TextView moreText;
    TextView titleText;
    Button unarchiveButton;
}
