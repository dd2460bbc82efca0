package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.OverlayGuide;

/**
 * Command that re-enables interaction, hides and removes the card, then marks the guide as shown
 * before dismissing it.
 */
class RollUntidyRemoveCardSecond implements Command {
    final RollUntidyActivity activity;
    final OverlayGuideView card;
    final OverlayGuide item;

    RollUntidyRemoveCardSecond(RollUntidyActivity activity, OverlayGuideView card, OverlayGuide item) {
        this.activity = activity;
        this.card = card;
        this.item = item;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
        card.hide();
        activity.overlayContainer.removeView(card);
        activity.shownGuides.add(item);
        activity.dismissGuide(item);
    }
}
