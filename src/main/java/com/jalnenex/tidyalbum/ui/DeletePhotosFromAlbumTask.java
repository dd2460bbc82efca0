package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the base deletePhotosFromAlbum() when executed. Any Throwable, Errors included, goes to the
 * default uncaught-exception handler.
 */
class DeletePhotosFromAlbumTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  
  DeletePhotosFromAlbumTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperDeletePhotosFromAlbum(this.activity);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
