package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base openRollUntidy() on whichever thread runs this Runnable.
 */
class AlbumCreateRefreshRunnable
  implements Runnable
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateRefreshRunnable(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void run()
  {
    AlbumCreateActivity_.invokeSuperOpenRollUntidy(this.activity);
  }
}
