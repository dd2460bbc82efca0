package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumSearchClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumSearchClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls hideMoveLayer on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.hideMoveLayer();
  }
}
