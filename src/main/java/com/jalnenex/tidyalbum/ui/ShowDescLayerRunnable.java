package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Deferred call that passes its stored view to the inherited showDescLayer.
 */
class ShowDescLayerRunnable implements Runnable {

  final TutorialActivity_ activity;

  final View view;

  ShowDescLayerRunnable(TutorialActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperShowDescLayer(activity, view);
  }
}
