/*
 * Over-scroll listener that hides the activity's shadow line only while the content is pulled
 * above its top, and shows it otherwise. The onOverScrolled callback is empty.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.BounceScrollListener;

class HelpViewOverScrollListener implements BounceScrollListener {

	final Menu_HelpViewActivity activity;

	HelpViewOverScrollListener(Menu_HelpViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The comparison is strict: scrollY -1 hides the line, but scrollY 0 (exactly at the top)
		// already shows it.
		if (scrollY < 0) {
			activity.shadowLine.setVisibility(View.GONE);
		} else {
			activity.shadowLine.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
