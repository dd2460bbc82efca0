package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.selectFourColumns() directly inside onClick, on the move activity.
 */
class AlbumCreateMoveFourColumnsClickListener
  implements View.OnClickListener
{
  final AlbumCreateMoveActivity_ activity;
  
  AlbumCreateMoveFourColumnsClickListener(AlbumCreateMoveActivity_ paramAlbumCreateMoveActivity_)
  {
    this.activity = paramAlbumCreateMoveActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.selectFourColumns();
  }
}
