package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.graphics.Bitmap;

/**
 * Hands the Bitmap captured at construction to the base recycleBitmap unchanged. Failures go to the
 * default uncaught-exception handler.
 */
class AlbumActivityBitmapTask
  extends BackgroundExecutor.Task
{
  final AlbumActivity_ activity;
  final Bitmap bitmap;
  
  AlbumActivityBitmapTask(AlbumActivity_ paramAlbumActivity_, String paramString1, int paramInt, String paramString2, Bitmap paramBitmap)
  {
    super(paramString1, paramInt, paramString2);
    this.activity = paramAlbumActivity_;
    this.bitmap = paramBitmap;
  }
  
  public void execute()
  {
    try
    {
      AlbumActivity_.invokeSuperRecycleBitmap(this.activity, this.bitmap);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
