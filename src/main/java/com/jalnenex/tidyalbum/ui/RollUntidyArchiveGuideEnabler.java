/*
 * Command whose execute only sets the activity's isInteractive flag to true, which gates the
 * isClickable answers.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyArchiveGuideEnabler implements Command {
    final RollUntidyActivity activity;

    RollUntidyArchiveGuideEnabler(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}
