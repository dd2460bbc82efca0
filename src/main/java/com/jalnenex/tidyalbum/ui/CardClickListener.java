/*
 * Handles a tap on a roll card. The tap is ignored while the scroll controller reports the list as
 * not clickable, or while any card is animating. Otherwise it closes whichever card is open and
 * opens the tapped card, unless the tapped card was the open one. The state lives in the adapter's
 * expandedPosition, collapsingPosition and animation flags, which getView reads when the row is
 * redrawn.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class CardClickListener implements View.OnClickListener {
    final RollCardAdapter adapter;
    final ViewGroup parentView;

    CardClickListener(RollCardAdapter _adapter, ViewGroup parent) {
        adapter = _adapter;
        parentView = parent;
    }

    @Override
    public void onClick(View view)
    {
        if(!adapter.scrollController.isClickable()) {
            Log.d(RollCardAdapter.TAG, "card.onclick BLOCKED. clickable false");
        }
        else if (adapter.collapsing || adapter.expanding) {
            Log.d(RollCardAdapter.TAG, "card.onclick BLOCKED. mAnimateCollapsing:" + adapter.collapsing + " mAnimateExpanding:" + adapter.expanding);
        } else {
            RollUntidyCardListView listView = (RollUntidyCardListView)parentView;
            int position = listView.getDataPosition(view);
            // Tapping the card that is already open gives false, so only the close block below
            // runs and that card toggles shut.
            boolean cardToOpen = (position != adapter.expandedPosition);
            Log.d(RollCardAdapter.TAG, "card.onclick. position:" + position + " cardToOpen:" + cardToOpen);

            // 지금 펼쳐진 카드가 있으면 닫는다
            if (adapter.expandedPosition != -1) {
                adapter.collapsingPosition = adapter.expandedPosition;
                adapter.expandedPosition = -1;
                adapter.collapsing = true;

                // Redraws just this row when it is on screen. When it is off screen, refreshCard
                // returns false and the whole list is rebuilt instead.
                if(!adapter.refreshCard(listView, adapter.collapsingPosition)) {
                    adapter.notifyDataSetChanged();
                }
            }

            // 열어야할 카드가 객체 - 액션을 가하려는 카드임 - toOpen
            if (cardToOpen)
            {
                adapter.expandedPosition = position;
                adapter.expanding = true;
                if(!adapter.refreshCard(listView, adapter.expandedPosition)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
