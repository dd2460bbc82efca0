/*
 * Once the animation ends, hides the soft keyboard from the title field's window and finishes
 * AlbumCreateMoveActivity. The start callback does nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumCreateMoveAnimationListener
  extends AnimationEndAdapter
{
  final AlbumCreateMoveActivity activity;
  
  AlbumCreateMoveAnimationListener(AlbumCreateMoveActivity paramAlbumCreateMoveActivity)
  {
    super();
    this.activity = paramAlbumCreateMoveActivity;
  }
  
  /**
   * Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
   */
  public void onAnimationEnd(Animation paramAnimation)
  {
    ((InputMethodManager)this.activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.titleEdit.getWindowToken(), 0);
    this.activity.finish();
  }
  
  public void onAnimationStart(Animation paramAnimation) {}
}
