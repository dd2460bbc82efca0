package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the name captured at construction to the base removeShareHistory, unchecked. Failures go to the
 * default uncaught-exception handler.
 */
class AlbumActivityNamedTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final String name;
  
  AlbumActivityNamedTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, String paramString3)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.name = paramString3;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperRemoveShareHistory(this.activity, this.name);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
