package com.jalnenex.tidyalbum.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one roll card row, kept as the row's tag by RollCardAdapter.
 */
class RollUntidyHeaderViews {

    TextView countText;
    TextView dateText;
    TextView nameText;
    TextView titleText;
    RelativeLayout headerLayout;
    RelativeLayout bottomLayout;
    ImageView thumbImage;
    ImageView iconImage;
    ImageView arrowImage;
    ImageView[] thumbImages;
    LinearLayout contentLayout;
    ListView listView;
    ImageButton closeButton;

}
