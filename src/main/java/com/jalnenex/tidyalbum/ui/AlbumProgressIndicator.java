package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Shows or hides selectBottomBar; hiding uses GONE, so it frees its layout space.
 */
class AlbumProgressIndicator implements ShowHideControl {

  final AlbumActivity activity;

  AlbumProgressIndicator(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void show() {
    activity.selectBottomBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hide() {
    activity.selectBottomBar.setVisibility(View.GONE);
  }
}
