package com.jalnenex.tidyalbum.ui;

/**
 * Restores the header title's visibility from savedTitleVisibility. It reads the value only when
 * executed.
 */
class AlbumVisibilityTask
  implements Command
{
  final AlbumActivity activity;
  
  AlbumVisibilityTask(AlbumActivity paramAlbumActivity)
  {
    this.activity = paramAlbumActivity;
  }
  
  public void execute()
  {
    this.activity.floatingTitle.setVisibility(this.activity.savedTitleVisibility);
  }
}
