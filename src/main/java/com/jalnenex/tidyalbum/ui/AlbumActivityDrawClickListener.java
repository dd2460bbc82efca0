/*
 * Click listener for the album screen that ignores which view was clicked and asks the wrapped
 * AlbumActivity_ to share its selected photos.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumActivityDrawClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  AlbumActivityDrawClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.shareSelectedPhotos();
  }
}
