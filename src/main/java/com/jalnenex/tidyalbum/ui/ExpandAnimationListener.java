/*
 * Finishes a card's open animation by fixing the row at its expanded height and then deciding
 * whether the list has to move. If the opened card runs past the top or bottom of the screen, the
 * scroll controller scrolls to its position. Otherwise, a card whose Y lies within 150 dp of the
 * top and that holds more than one photo has that Y passed to setScale. Both the end and cancel
 * callbacks clear the adapter's expanding flag so card taps work again.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.view.View;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class ExpandAnimationListener extends AnimatorListenerAdapter {
    final RollCardAdapter adapter;
    final View cardView;
    final int position;
    final RollUntidyHeaderViews viewHolder;
    final PhotoGridAdapter2 photoAdapter;

    ExpandAnimationListener(RollCardAdapter _adapter, View listener, int _position,
                                RollUntidyHeaderViews holder, PhotoGridAdapter2 _photoAdapter) {
        adapter = _adapter;
        cardView = listener;
        position = _position;
        viewHolder = holder;
        photoAdapter = _photoAdapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        adapter.applyExpandedHeight(cardView, position, viewHolder);

        int top = ViewUtils.getScreenTop(cardView);
        int bottom = cardView.getMeasuredHeight() + top;
        float current = cardView.getY();
        Log.d(RollCardAdapter.TAG, "EXPANDED ITEM. TOP:" + top + " BOTTOM:" + bottom + " Y:" + current + " PHOTOCOUNT:" + photoAdapter.getCount());

        // not full view
        if(top < 0 || bottom > AppConfig.screenHeight) {
            adapter.scrollController.setPosition(position);
        } else {
            // near to top
            float minY = DensityUtil.dpToPxFloat(150);
            if(current < minY && photoAdapter.getCount() > 1) {
                // Scroll top
                adapter.expanding = false;
                adapter.scrollController.setScale(current);
            }
        }
        adapter.expanding = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        adapter.expanding = false;
    }
}
