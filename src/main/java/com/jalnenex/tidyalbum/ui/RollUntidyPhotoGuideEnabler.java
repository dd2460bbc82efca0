/*
 * Command that does nothing but set the activity's isInteractive flag to true; the isClickable
 * callbacks read that flag.
 */
package com.jalnenex.tidyalbum.ui;

class RollUntidyPhotoGuideEnabler implements Command {
    final RollUntidyActivity activity;

    RollUntidyPhotoGuideEnabler(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}
