/*
 * Command that only resets the activity's isInteractive flag to true, which the isClickable
 * callbacks read.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidySwipeGuideEnabler implements Command {
    final RollUntidyActivity activity;

    RollUntidySwipeGuideEnabler(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}
