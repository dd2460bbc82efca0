/*
 * Click listener that ignores the clicked view and tells the wrapped AlbumCreateActivity_ to
 * select the four-column layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumCreateFourColumnsClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateFourColumnsClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.selectFourColumns();
  }
}
