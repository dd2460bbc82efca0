package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.view.View;

class TutorialViewTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  /**
   * Captured at construction and handed to runViewTask when executed.
   */
  final View view;

  TutorialViewTask(
      TutorialActivity_ activity, String mTag, int priority, String description, View view) {
    super(mTag, priority, description);
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void execute() {
    // Any Throwable from runViewTask, errors included, goes to the default uncaught handler
    // instead of propagating.
    try {
      activity.runViewTask(view);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
