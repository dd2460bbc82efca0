/*
 * Keeps the album activity from construction. The clicked view is ignored, so every view it is
 * attached to makes the same call.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.onSelectKeyClick() directly inside onClick.
 */
class AlbumThumbClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  AlbumThumbClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onSelectKeyClick();
  }
}
