/*
 * Click listener that ignores the clicked view and tells the wrapped AlbumCreateActivity_ to
 * select the collage layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumCreateCollageClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateCollageClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.selectCollage();
  }
}
