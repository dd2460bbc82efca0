/*
 * Command whose execute only restores the activity's isInteractive flag to true; isClickable
 * callbacks read that flag.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyFilterGuideEnabler implements Command {
    final RollUntidyActivity activity;

    RollUntidyFilterGuideEnabler(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}
