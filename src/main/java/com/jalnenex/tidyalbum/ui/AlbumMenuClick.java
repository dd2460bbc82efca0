package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumMenuClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumMenuClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls openSortScreen on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.openSortScreen();
  }
}
