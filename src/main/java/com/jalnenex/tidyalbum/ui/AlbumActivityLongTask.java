package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the stored Long to moveToAlbum(Long) unchecked, so null is passed through. Failures
 * go to the default uncaught-exception handler.
 */
class AlbumActivityLongTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final Long longValue;
  
  AlbumActivityLongTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, Long paramLong)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.longValue = paramLong;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperMoveToAlbum(this.activity, this.longValue);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
