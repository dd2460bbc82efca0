package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import com.jalnenex.tidyalbum.data.OverlayGuide;

/**
 * Passes the OverlayGuide captured at construction to the base setMultiSelectFlag. It is not checked for null.
 * Failures go to the default uncaught-exception handler.
 */
class AlbumActivityDataTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final OverlayGuide data;
  
  AlbumActivityDataTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, OverlayGuide paramOverlayGuide)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.data = paramOverlayGuide;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperSetMultiSelectFlag(this.activity, this.data);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
