/*
 * Restores the floating title to its saved visibility. Then gives the create/move result popup a
 * text source built from this command's position and text, and shows the popup.
 */
package com.jalnenex.tidyalbum.ui;

class AlbumPopupRunnable implements Command {
    final AlbumActivity activity;
    final int position;
    final String text;

    AlbumPopupRunnable(AlbumActivity activity, int position, String text) {
        this.activity = activity;
        this.position = position;
        this.text = text;
    }

    @Override
    public void execute() {
        activity.floatingTitle.setVisibility(activity.savedTitleVisibility);
        activity.createMoveResultPopup.setCreatePopupTextCallback(new AlbumCreateTextSource(this));
        activity.createMoveResultPopup.show();
    }
}
