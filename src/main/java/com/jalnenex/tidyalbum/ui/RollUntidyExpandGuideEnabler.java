/*
 * Command that only sets the activity's isInteractive flag back to true, which the isClickable
 * checks read.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyExpandGuideEnabler implements Command {
    final RollUntidyActivity activity;

    RollUntidyExpandGuideEnabler(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}
