package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Holds a view and time until run, then passes both to fadeInView.
 */
class TutorialDelayedShow implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  final long time;

  TutorialDelayedShow(TutorialActivity_ activity, View view, long time) {
    this.activity = activity;
    this.view = view;
    this.time = time;
  }

  @Override
  public void run() {
    activity.fadeInView(view, time);
  }
}
