package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

class AlbumMultiSelectAction implements Command {

    final AlbumActivity activity;

    final OverlayGuideView selectionBar;

    AlbumMultiSelectAction(AlbumActivity activity, OverlayGuideView selectionBar) {
        this.activity = activity;
        this.selectionBar = selectionBar;
    }

    /**
     * Hides the selection bar before detaching it from rootView, then enables multi-select and
     * records the ALBUM_MULTISELECT flag.
     */
    @Override
    public void execute() {
        this.selectionBar.hide();

        activity.rootView.removeView(this.selectionBar);
        activity.isMultiSelectAllowed = true;
        activity.setMultiSelectFlag(OverlayGuide.ALBUM_MULTISELECT);
    }
}
