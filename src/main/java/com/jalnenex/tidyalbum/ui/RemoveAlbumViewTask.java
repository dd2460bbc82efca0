/*
 * Command that hides the album popup, removes it from the root view, sets hasAlbumMoveAction and
 * asks the activity for the ALBUMS_MOVE action.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

class RemoveAlbumViewTask implements Command {
    final AlbumsActivity activity;
    final AlbumPopupView view;

    RemoveAlbumViewTask(AlbumsActivity activity, AlbumPopupView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void execute() {
        view.hide();
        activity.rootView.removeView(view);
        this.activity.hasAlbumMoveAction = true;
        this.activity.requestAlbumAction(OverlayGuide.ALBUMS_MOVE);
    }
}
