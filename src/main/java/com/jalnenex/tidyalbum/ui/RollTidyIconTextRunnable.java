/*
 * Holds an activity and an IconAndText and, when run, passes both to the activity's
 * share-with-target call.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyIconTextRunnable implements Runnable {
    final RollTidyActivity_ activity;
    final IconAndText iconAndText;

    RollTidyIconTextRunnable(RollTidyActivity_ rollTidyActivity_, IconAndText iconandtext) {
        activity = rollTidyActivity_;
        iconAndText = iconandtext;
    }

    public void run() {
        RollTidyActivity_.callShareWithTarget(activity, iconAndText);
    }
}
