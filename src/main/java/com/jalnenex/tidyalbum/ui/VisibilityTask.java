/*
 * Command that restores the floating title's visibility to the value the activity saved.
 */
package com.jalnenex.tidyalbum.ui;

class VisibilityTask implements Command {
    final AlbumActivity activity;

    VisibilityTask(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    public void execute() {
        activity.floatingTitle.setVisibility(activity.savedTitleVisibility);
    }
}
