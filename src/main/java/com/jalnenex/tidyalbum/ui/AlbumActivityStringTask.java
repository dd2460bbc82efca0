package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the stored String to the base setKeyPhoto unchecked, so null reaches it as is. Failures go to the
 * default uncaught-exception handler.
 */
class AlbumActivityStringTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final String stringValue;
  
  AlbumActivityStringTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, String paramString3)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.stringValue = paramString3;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperSetKeyPhoto(this.activity, this.stringValue);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
