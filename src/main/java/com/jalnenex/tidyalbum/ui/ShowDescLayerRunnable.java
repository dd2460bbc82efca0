package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Deferred call that passes its stored view to runDelayedView.
 */
class TutorialRunDelayedView implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  TutorialRunDelayedView(TutorialActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    activity.runDelayedView(view);
  }
}
