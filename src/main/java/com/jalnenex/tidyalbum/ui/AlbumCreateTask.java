package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the base openRollIfRequired() when executed. Any Throwable, Errors included, goes to the default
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
      AlbumCreateActivity_.invokeSuperOpenRollIfRequired(this.activity);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
