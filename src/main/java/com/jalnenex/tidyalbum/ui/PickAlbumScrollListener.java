/*
 * While the activity's scrollEnabled flag is false, drives a collapsing-header effect, using the
 * top of the list's header spacer view as the scroll offset d. As d goes negative, the blurred
 * key-photo layers follow it upward and fade in, the album image and title fade out, and past 300
 * pixels the top title fades in. onScrollStateChanged forwards every scroll state to the selection
 * controller.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;

class PickAlbumScrollListener implements AbsListView.OnScrollListener {
	final Intent_ProcessPickAlbumActivity activity;

	PickAlbumScrollListener(final Intent_ProcessPickAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
						 final int visibleItemCount, final int totalItemCount) {
		if (!activity.scrollEnabled) {

			final View c = view.getChildAt(firstVisibleItem);

			// When the checked child is not the spacer, the header counts as fully scrolled away,
			// and the blur layers are pinned opaque at -headerHeight.
			if (activity.headerSpacer == null || c == null
					|| activity.headerSpacer != c) {

				ViewHelper.setAlpha(activity.keyPhotoBlurBg, 1);
				ViewHelper.setAlpha(activity.keyPhotoBlurBottom, 1);
				ViewHelper.setTranslationY(activity.keyPhotoBlurBg, (float) -activity.headerHeight);
				ViewHelper.setTranslationY(activity.keyPhotoBlurBottom, (float) -activity.headerHeight);

				if (!activity.selectable) {
					activity.setViewVisible(activity.albumTitleTop, true);
					ViewHelper.setAlpha(activity.albumTitleTop, 1);
				}

				ViewHelper.setAlpha(activity.albumImageLayout, 0);

			} else {

				final float d = activity.headerSpacer.getTop();

				if (d < 0) {

					activity.setViewVisible(activity.keyPhotoBlurBg, true);
					ViewHelper.setTranslationY(activity.keyPhotoBlurBg, d);
					activity.setViewVisible(activity.keyPhotoBlurBottom, true);
					ViewHelper.setTranslationY(activity.keyPhotoBlurBottom, d);

					// Hidden first, so the block below can show it again only within its fade-in
					// band.
					if (d > -activity.headerHeight) {
						// hide top caption title
						activity.setViewVisible(activity.albumTitleTop, false);
					}

					// The blur fades in over the first 50 pixels: d = -25 gives alpha 0.5,
					// reaching 1 at -50.
					if (-50 < d && d < 0) {
						ViewHelper.setAlpha(activity.keyPhotoBlurBg, -(d / 50));
						ViewHelper.setAlpha(activity.keyPhotoBlurBottom, -(d / 50));
					}

					// The image and title fade out over 300 pixels: d = -150 gives alpha 0.5, and
					// d = -300 gives 0.
					if (d > -300) {
						ViewHelper.setAlpha(activity.albumImageLayout, 1 + (d / 300));
						ViewHelper.setAlpha(activity.albumTitle, 1 + (d / 300));
					}

					if (-activity.headerHeight < d && d < -300
							&& !activity.selectable) {
						// Alpha rises from 0 at d = -300 to 1 at d = -headerHeight; with
						// headerHeight 500 and d = -400 it is -(100)/200 + 1 = 0.5. The band is
						// empty unless headerHeight exceeds 300.
						ViewHelper.setAlpha(activity.albumTitleTop, (float) (-(activity.headerHeight + d) / (activity.headerHeight - 300.0F) + 1.0));
						activity.albumTitleTop.setVisibility(View.VISIBLE);
					}

				} else {

					// The spacer is at or below its rest position, so the header is fully shown
					// and the blur layers are reset and hidden.
					ViewHelper.setTranslationY(activity.keyPhotoBlurBg, 0);
					ViewHelper.setAlpha(activity.keyPhotoBlurBg, 0);
					activity.setViewVisible(activity.keyPhotoBlurBg, false);
					ViewHelper.setTranslationY(activity.keyPhotoBlurBottom, 0);
					ViewHelper.setAlpha(activity.keyPhotoBlurBottom, 0);
					activity.setViewVisible(activity.keyPhotoBlurBottom, false);

					ViewHelper.setAlpha(activity.albumImageLayout, 1);
					ViewHelper.setAlpha(activity.albumTitle, 1);

				}

			}
		}

	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

		activity.selectionController.setScrollState(scrollState);

		// Only the idle state, the one state besides fling and touch scroll, resets the grid's
		// scroll tracking.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING
				&& scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

			activity.albumGrid.resetScrollState();
		}
	}

}
