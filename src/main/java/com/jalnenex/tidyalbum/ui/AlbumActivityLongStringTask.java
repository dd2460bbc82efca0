package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the stored Long and String to the base createAndMove. Neither is checked for
 * null. Failures go to the default uncaught-exception handler.
 */
class AlbumActivityLongStringTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final Long longValue;
  final String stringValue;
  
  AlbumActivityLongStringTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, Long paramLong, String paramString3)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.longValue = paramLong;
    this.stringValue = paramString3;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperCreateAndMove(this.activity, this.longValue, this.stringValue);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
