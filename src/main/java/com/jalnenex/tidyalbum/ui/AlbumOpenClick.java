package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumOpenClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumOpenClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showThreeColumns on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showThreeColumns();
  }
}
