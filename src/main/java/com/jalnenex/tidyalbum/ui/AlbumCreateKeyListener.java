/*
 * Key listener for AlbumCreateActivity: pressing Enter shows the title text and hides the soft
 * keyboard from the title field's window.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AlbumCreateKeyListener
  implements android.view.View.OnKeyListener
{
  final AlbumCreateActivity activity;
  
  AlbumCreateKeyListener(AlbumCreateActivity paramAlbumCreateActivity)
  {
    this.activity = paramAlbumCreateActivity;
  }
  
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Only the key code is checked, so this runs on both the down and the up event of one press.
    if (paramInt == KeyEvent.KEYCODE_ENTER)
    {
      this.activity.showTitleText();
      ((InputMethodManager)this.activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.titleEdit.getWindowToken(), 0);
    }
    // False lets every key, Enter included, reach normal handling.
    return false;
  }
}
