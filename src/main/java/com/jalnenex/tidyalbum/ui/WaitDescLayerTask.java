package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.view.View;

class WaitDescLayerTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  /**
   * Captured at construction and handed to the inherited waitDescLayer when executed.
   */
  final View view;

  WaitDescLayerTask(
      TutorialActivity_ activity, String mTag, int priority, String description, View view) {
    super(mTag, priority, description);
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void execute() {
    // Any Throwable from waitDescLayer, errors included, goes to the default uncaught handler
    // instead of propagating.
    try {
      TutorialActivity_.callSuperWaitDescLayer(activity, view);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
