/*
 * Fades the shadows above and below an open card's photo list, so each shadow shows only when more
 * rows are hidden in its direction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import com.nineoldandroids.view.ViewHelper;

class PhotoListScrollListener implements AbsListView.OnScrollListener {
    final RollCardAdapter adapter;
    final ListView photoList;
    final ImageView topShadow;
    final ImageView bottomShadow;

    PhotoListScrollListener(RollCardAdapter _adapter, ListView list, ImageView _topShadow, ImageView _bottomShadow) {
        adapter = _adapter;
        photoList = list;
        topShadow = _topShadow;
        bottomShadow = _bottomShadow;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        int height = absListView.getHeight();

        View topView = photoList.getChildAt(0);
        if(topView != null)
        {
            final int top = topView.getTop();
            // The top shadow hides only when the first child is item zero and its top edge sits
            // flush with the list, as it does after scrolling fully up.
            if(firstVisible == 0 && top == 0)
                ViewHelper.setAlpha(topShadow, 0.0f);
            else
                ViewHelper.setAlpha(topShadow, 0.9f);
        }

        View bottomView = photoList.getChildAt(visibleCount - 1);
        if(bottomView != null)
        {
            final int top = bottomView.getTop();
            final int itemHeight = bottomView.getHeight();
            // The bottom shadow hides only when the last item is on screen and its bottom edge
            // (top plus height) equals the list height. In every other case it shows at 0.9 alpha.
            if(firstVisible + visibleCount == totalCount && top == height - itemHeight)
                ViewHelper.setAlpha(bottomShadow, 0.0f);
            else
                ViewHelper.setAlpha(bottomShadow, 0.9f);
        }
    }
}
