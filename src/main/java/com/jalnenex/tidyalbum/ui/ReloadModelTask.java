package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls activity.showEditView() when executed. Any Throwable, Errors included, goes to the default
 * uncaught-exception handler.
 */
class AlbumActivityEditViewTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  
  AlbumActivityEditViewTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
  }
  
  public void execute()
  {
    try
    {
      this.activity.showEditView();
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
