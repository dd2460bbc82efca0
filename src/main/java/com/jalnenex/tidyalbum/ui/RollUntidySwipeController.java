/*
 * Swipe callback that drives the card container's side icons and the swipe buttons while a card is
 * dragged. When a swipe completes, it either archives the card or asks for a move target. If the
 * card has no selection, it springs the card back and shows the filter popup instead.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.myalbums.cn.R;

class RollUntidySwipeController implements SwipeCallback {
    final RollUntidyActivity activity;

    RollUntidySwipeController(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeEnded() {
        activity.cardContainer.hideIcons();
        activity.updateSwipeButtons(0);
    }

    @Override
    public void onSwipeMoved(int cardIndex, float swipePercent) {
        // An index at or beyond cardModel.size() has no card, so the card position is reset and
        // nothing else happens.
        if (cardIndex >= activity.cardModel.size()) {
            activity.touchHandler.resetCardPosition();
        } else {
            // The icons are placed only while the container is not yet visible; if the card's view
            // is not on screen, the method returns before the swipe percent is applied.
            if (!activity.cardContainer.visible) {
                View view = activity.cardListView.getVisibleChild(cardIndex);
                if (view == null)
                    return;
                // Centres the icons on the card; for example, top 500, item height 300 and
                // iconSize 60 give 500 + (300 - 60) / 2 = 620.
                int iconPosition = view.getTop() + (activity.cardAdapter.getItemHeight(cardIndex) - RollUntidyCardContainer.iconSize) / 2;
                activity.cardContainer.showIcons(iconPosition);
            }
            activity.cardContainer.onSwipe(swipePercent);
            activity.updateSwipeButtons(swipePercent);
        }
    }

    @Override
    public void onArchive(int cardIndex) {
        if (cardIndex >= activity.cardModel.size()) {
            activity.touchHandler.resetCardPosition();
        } else {
            // Without a selection the swipe is cancelled and the filter popup is shown instead of
            // archiving.
            if (!activity.cardModel.hasSelection(cardIndex)) {
                activity.touchHandler.resetCardPosition();
                activity.showFilterPopup();
            } else {
                activity.updateSwipeButtons(0);
                // The loading view is shown before the move starts; nothing in this method hides
                // it.
                activity.loadingView.show(R.string.global_loading_move);
                activity.movePhotoToArchive(cardIndex);
            }
        }
    }

    @Override
    public void onMoveToAlbum(int cardIndex) {
        if (cardIndex >= activity.cardModel.size()) {
            activity.touchHandler.resetCardPosition();
        } else {
            // Same guard as archiving: with no selection, the card springs back and the filter
            // popup opens.
            if (!activity.cardModel.hasSelection(cardIndex)) {
                activity.touchHandler.resetCardPosition();
                activity.showFilterPopup();
            } else {
                activity.updateSwipeButtons(0);
                activity.chooseMoveTarget(cardIndex);
            }
        }
    }
}
