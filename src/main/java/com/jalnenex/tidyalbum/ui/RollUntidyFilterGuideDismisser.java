/*
 * Command that closes the filter overlay guide card. It turns interaction back on, hides the card,
 * removes it from the overlay container, adds the guide to shownGuides, and then calls
 * dismissGuide.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

class RollUntidyFilterGuideDismisser implements Command {
    final RollUntidyActivity activity;
    final AlbumPopupView card;
    final OverlayGuide item;

    RollUntidyFilterGuideDismisser(RollUntidyActivity activity, AlbumPopupView card, OverlayGuide item) {
        this.activity = activity;
        this.card = card;
        this.item = item;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
        card.hide();
        activity.overlayContainer.removeView(card);
        // Kept before dismissGuide, so the guide is already in shownGuides when the activity
        // dismisses it.
        activity.shownGuides.add(item);
        activity.dismissGuide(item);
    }
}
