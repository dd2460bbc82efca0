package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Deferred call that passes its stored view to the inherited startPulseAnimation.
 */
class StartPulseAnimationRunnable implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  StartPulseAnimationRunnable(TutorialActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperStartPulseAnimation(activity, view);
  }
}
