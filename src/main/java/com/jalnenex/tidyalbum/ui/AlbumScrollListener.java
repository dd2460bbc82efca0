/*
 * Drives the collapsing header of the album photo list from scroll events. While the header spacer
 * row is at the top, its top offset moves and fades the album frame, key photo, title and floating
 * title. Once the spacer scrolls off, those views are pinned in their collapsed state. When the
 * scroll state changes to anything but a fling, it also tells the list adapter which rows are
 * visible so their thumbnails load. Every scroll state is passed on to the adapter and the select
 * touch listener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;
import com.nineoldandroids.view.ViewHelper;

class AlbumScrollListener implements AbsListView.OnScrollListener {

    private final AlbumActivity activity;

    AlbumScrollListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // In edit mode the header views stay as they are, so scrolling does not move or fade them.
        if (activity.editMode) return;

        // Takes the child at index firstVisibleItem and compares it with headerSpacer to tell
        // whether the spacer row is the one at the top.
        View headerSpacerView = absListView.getChildAt(firstVisibleItem);

        if (activity.headerSpacer != null && activity.headerSpacer == headerSpacerView) {
            // visibility of the headerSpacerView = visible
            float headerTop = activity.headerSpacer.getTop();

            // A negative top means the spacer has started scrolling up. A top of 0 or more means
            // the list is at rest.
            if (headerTop < 0) {

                activity.setViewShown(activity.albumFrameView, true);
                // Moves the frame up by the same amount the spacer has scrolled, so it tracks the
                // list.
                ViewHelper.setTranslationY(activity.albumFrameView, (float) headerTop);
                activity.setViewShown(activity.albumInfoButton, false);

                activity.setViewShown(activity.keyPhotoView, true);
                ViewHelper.setTranslationY(activity.keyPhotoView, (float) headerTop);

                // Until the spacer has moved a full headerRange, the floating title stays hidden.
                if (headerTop > -activity.headerRange)
                    activity.setViewShown(activity.floatingTitle, false);


                // Over the first 50 pixels the frame and key photo fade in linearly. For example,
                // headerTop -25 gives alpha 0.5.
                if ((-50 < headerTop) && (headerTop < 0)) {
                    // headerSpacerView = visible
                    ViewHelper.setAlpha(activity.albumFrameView, -headerTop / 50);
                    ViewHelper.setAlpha(activity.keyPhotoView, -headerTop / 50);
                }

                // The title fades out over 300 pixels. For example, headerTop -150 gives alpha
                // 0.5, and alpha reaches 0 at -300.
                if (headerTop > -300) {
                    // headerSpacerView = visible
                    ViewHelper.setAlpha(activity.titleLayout, (headerTop / 300) + 1);
                    ViewHelper.setAlpha(activity.titleText, (headerTop / 300) + 1);
                }
                // Between -300 and -headerRange the floating title fades in, outside select mode
                // only. With headerRange 600 and headerTop -450, alpha is -(150)/300 + 1 = 0.5,
                // rising to 1 at -headerRange. If headerRange is 300 or less, this range is empty.
                if ((-activity.headerRange < headerTop) && (headerTop < -300)) {
                    if (!activity.selectMode) {
                        ViewHelper.setAlpha(activity.floatingTitle, (float) (-(activity.headerRange + headerTop) / (activity.headerRange - 300.0F) + 1.0));
                        activity.floatingTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Initial position
                ViewHelper.setTranslationY(activity.albumFrameView, 0);
                // Resets the frame and key photo to untranslated, transparent and hidden, and
                // makes the title fully opaque, so the header shows its resting state.
                ViewHelper.setAlpha(activity.albumFrameView, 0);
                activity.setViewShown(activity.albumFrameView, false);

                ViewHelper.setTranslationY(activity.keyPhotoView, 0);
                ViewHelper.setAlpha(activity.keyPhotoView, 0);
                activity.setViewShown(activity.keyPhotoView, false);

                ViewHelper.setAlpha(activity.titleLayout, 1);
                ViewHelper.setAlpha(activity.titleText, 1);
                activity.setViewShown(activity.albumInfoButton, true);
            }
        } else {
            // headerSpacerView = invisible
            // hidden when scrolling down
            ViewHelper.setAlpha(activity.albumFrameView, 1);
            ViewHelper.setAlpha(activity.keyPhotoView, 1);
            // With the spacer off the top, the frame and key photo sit fully opaque at
            // -headerRange, the fully collapsed position.
            ViewHelper.setTranslationY(activity.albumFrameView, (float) -activity.headerRange);
            ViewHelper.setTranslationY(activity.keyPhotoView, (float) -activity.headerRange);

            // The floating title is forced opaque only outside select mode and while the spacer's
            // visibility is VISIBLE.
            if (!activity.selectMode && activity.headerSpacer.getVisibility() == View.VISIBLE) {
                activity.setViewShown(activity.floatingTitle, true);
                ViewHelper.setAlpha(activity.floatingTitle, 1);
            }

            // top area is completely hidden
            ViewHelper.setAlpha(activity.titleLayout, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // When scrolling stops, the floating title shows only if the list is past its first row
        // and not in select mode. Otherwise it becomes transparent.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!activity.selectMode && activity.photoListView.getFirstVisiblePosition() > 0) {
                activity.setViewShown(activity.floatingTitle, true);
                ViewHelper.setAlpha(activity.floatingTitle, 1);
            } else {
                ViewHelper.setAlpha(activity.floatingTitle, 0);
            }
        }

        if (scrollState != SCROLL_STATE_FLING) {
            // List positions count header views, so subtracting the header count gives adapter
            // positions. For example, with one header and visible positions 0 to 7, the range
            // becomes 0 to 6 after -1 is clamped to 0.
            int firstPosition = activity.photoListView.getFirstVisiblePosition() - activity.photoListView.getHeaderViewsCount();
            int lastPosition = activity.photoListView.getLastVisiblePosition() - activity.photoListView.getHeaderViewsCount();
            if (firstPosition < 0)
                firstPosition = 0;
            if (lastPosition < 0)
                lastPosition = 0;

            activity.listAdapter.setVisibleRange(firstPosition, lastPosition);
            activity.listAdapter.loadVisibleThumbnails();
        }

        // Every scroll state, fling included, reaches the adapter and the select touch listener.
        activity.listAdapter.setScrollState(scrollState);
        activity.selectTouchListener.setScrollState(scrollState);
        // Of the three standard scroll states this leaves only idle, when the list's own scroll
        // state is reset.
        if (scrollState != SCROLL_STATE_FLING && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.photoListView.resetScrollState();
        }
    }
}
