package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Holds a view and time until run, then passes both to the inherited fadeInView.
 */
class FadeInViewRunnable implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  final long time;

  FadeInViewRunnable(TutorialActivity_ activity, View view, long time) {
    this.activity = activity;
    this.view = view;
    this.time = time;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperFadeInView(activity, view, time);
  }
}
