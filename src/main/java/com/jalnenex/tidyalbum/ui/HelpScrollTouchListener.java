/*
 * Touch listener that, on every touch, picks the top menu background's visibility and fades the
 * shadow line in or out from how far the touched view is scrolled.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

class HelpScrollTouchListener implements View.OnTouchListener {

	HelpScrollTouchListener(Menu_HelpActivity activity) {
		super();
		this.activity = activity;
	}

	final Menu_HelpActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// show shadow line once scrolled down
		if (v.getScrollY() < 15) {
			activity.topMenuBg.setVisibility(View.GONE);
			activity.toggleFade(activity.shadowLine, false, View.GONE);
		} else {
			activity.topMenuBg.setVisibility(View.VISIBLE);
			activity.toggleFade(activity.shadowLine, true, View.VISIBLE);
		}
		// Returning false leaves the event unconsumed, so the scroll view still gets the touch and
		// scrolls normally.
		return false;
	}
}
