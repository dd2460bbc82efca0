/*
 * Touch listener that, on every touch, dims the top menu and fades the shadow line in or out from
 * the touched view's scroll offset.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class HelpViewScrollTouchListener implements View.OnTouchListener {
	final Menu_HelpViewActivity activity;

	HelpViewScrollTouchListener(Menu_HelpViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// show shadow line once scrolled down
		if (v.getScrollY() < 15) {
			ViewHelper.setAlpha(activity.topMenu, 1f);
			activity.toggleFade(activity.shadowLine, false, View.GONE);
		} else {
			ViewHelper.setAlpha(activity.topMenu, 0.9f);
			activity.toggleFade(activity.shadowLine, true, View.VISIBLE);
		}
		// False leaves the touch unconsumed, so the view still scrolls.
		return false;
	}
}
