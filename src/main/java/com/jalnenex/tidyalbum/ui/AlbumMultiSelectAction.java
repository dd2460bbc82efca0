package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

class AlbumMultiSelectAction implements Command {

    final AlbumActivity activity;

    final AlbumPopupView selectionBar;

    AlbumMultiSelectAction(AlbumActivity activity, AlbumPopupView selectionBar) {
        this.activity = activity;
        this.selectionBar = selectionBar;
    }

    /**
     * Hides the selection bar before detaching it from rootView, then marks the guide shown and
     * records the ALBUM_MULTISELECT flag.
     */
    @Override
    public void execute() {
        this.selectionBar.hide();

        activity.rootView.removeView(this.selectionBar);
        activity.multiSelectGuideShown = true;
        activity.setMultiSelectFlag(OverlayGuide.ALBUM_MULTISELECT);
    }
}
