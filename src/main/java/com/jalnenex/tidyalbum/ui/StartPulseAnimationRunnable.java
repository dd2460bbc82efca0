package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Deferred call that passes its stored view to runViewAction.
 */
class TutorialRunViewAction implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  TutorialRunViewAction(TutorialActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    activity.runViewAction(view);
  }
}
