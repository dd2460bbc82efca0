package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.graphics.Bitmap;

/**
 * Hands the Bitmap captured at construction to the base recycleBitmap unchanged. Any Throwable goes
 * to the default uncaught-exception handler.
 */
class AlbumCreateBitmapTask
  extends BackgroundExecutor.Task
{
  final AlbumCreateActivity_ activity;
  final Bitmap bitmap;
  
  AlbumCreateBitmapTask(AlbumCreateActivity_ paramAlbumCreateActivity_, String paramString1, int paramInt, String paramString2, Bitmap paramBitmap)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumCreateActivity_;
    this.bitmap = paramBitmap;
  }
  
  public void execute()
  {
    try
    {
      AlbumCreateActivity_.invokeSuperRecycleBitmap(this.activity, this.bitmap);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
