package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls activity.setBitmap() when executed. Any Throwable, Errors included, goes to the default
 * uncaught-exception handler.
 */
class AlbumCreateTask
  extends BackgroundExecutor.Task
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateTask(AlbumCreateActivity_ paramAlbumCreateActivity_, String paramString1, int paramInt, String paramString2)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void execute()
  {
    try
    {
      this.activity.setBitmap();
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
