/*
 * Click listener that ignores the clicked view and asks the wrapped AlbumCreateActivity_ to create
 * the album.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumCreateConfirmClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateConfirmClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.createAlbum();
  }
}
