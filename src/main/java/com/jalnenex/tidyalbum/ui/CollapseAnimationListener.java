/*
 * Finishes a card's close animation. When the height animator ends, it returns the row to the
 * collapsed layout and clears the adapter's collapsing flag, which lets card taps through again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class CollapseAnimationListener extends AnimatorListenerAdapter {
    final RollCardAdapter adapter;
    final View cardView;
    final RollUntidyHeaderViews viewHolder;

    CollapseAnimationListener(RollCardAdapter _adapter, View listener, RollUntidyHeaderViews holder) {
        adapter = _adapter;
        cardView = listener;
        viewHolder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        adapter.resetCardHeight(cardView, viewHolder);
        adapter.collapsing = false;
    }
}
