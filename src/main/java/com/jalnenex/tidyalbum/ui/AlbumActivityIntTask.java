package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the stored int to the base showShareLayer. The value is captured when the task is built, not
 * when it runs. Failures go to the default handler.
 */
class AlbumActivityIntTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final int intValue;
  
  AlbumActivityIntTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt1, String paramString2, int paramInt2)
  {
    super(paramString1, paramInt1, paramString2);
    this.activity = paramAlbumActivity_;
    this.intValue = paramInt2;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperShowShareLayer(this.activity, this.intValue);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
