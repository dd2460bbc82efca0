package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumSettingsClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumSettingsClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showDeleteStep on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showDeleteStep();
  }
}
