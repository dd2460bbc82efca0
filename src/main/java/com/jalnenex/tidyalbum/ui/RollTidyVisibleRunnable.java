/*
 * Captures a boolean so that the activity's setHasMemories can be called with it later, when this
 * Runnable runs.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyVisibleRunnable implements Runnable {
    final RollTidyActivity_ activity;
    final boolean visible;

    RollTidyVisibleRunnable(RollTidyActivity_ rollTidyActivity_, boolean flag) {
        activity = rollTidyActivity_;
        visible = flag;
    }

    public void run() {
        RollTidyActivity_.callSetHasMemories(activity, visible);
    }
}
