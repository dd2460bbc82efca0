/*
 * Over-scroll listener that shows the top menu background and the shadow line once the content is
 * scrolled below its top, and hides both at or above it. The onOverScrolled callback is left
 * empty.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.BounceScrollListener;

class HelpOverScrollListener implements BounceScrollListener {

	final Menu_HelpActivity activity;

	HelpOverScrollListener(Menu_HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The comparison is inclusive: scrollY 0 (at the top) or any negative bounce hides both
		// views, while scrollY 1 already shows them.
		if (scrollY <= 0) {
			activity.topMenuBg.setVisibility(View.GONE);
			activity.shadowLine.setVisibility(View.GONE);
		} else {
			activity.topMenuBg.setVisibility(View.VISIBLE);
			activity.shadowLine.setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

	}
}
