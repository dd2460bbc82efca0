/*
 * Command that closes the expand overlay guide card. It restores interaction, hides the card,
 * detaches it from the overlay container, marks the guide as shown, and passes it to dismissGuide.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

class RollUntidyExpandGuideDismisser implements Command {
    final RollUntidyActivity activity;
    final AlbumPopupView card;
    final OverlayGuide item;

    RollUntidyExpandGuideDismisser(RollUntidyActivity activity, AlbumPopupView card, OverlayGuide item) {
        this.activity = activity;
        this.card = card;
        this.item = item;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
        card.hide();
        activity.overlayContainer.removeView(card);
        // Recorded in shownGuides before dismissGuide is called, so the guide is already marked
        // shown at that point.
        activity.shownGuides.add(item);
        activity.dismissGuide(item);
    }
}
