/*
 * Small view helpers: reading a view's vertical position on screen, and hiding the first visible
 * view from a list in priority order.
 */
package com.jalnenex.tidyalbum.util;

import android.view.View;

import com.jalnenex.tidyalbum.ui.ShowHideControl;

public class ViewUtils {

	public static int getScreenTop(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Index 1 of the location array holds the y coordinate of the view's top edge on screen.
		return location[1];
	}
	
	/**
	 * Hides only the first non-null visible view, in argument order, and returns false if none is
	 * visible.
	 */
	public static boolean hideFirstVisible(View... views) {
		for(View view : views) {
			if(view != null && view.getVisibility() == View.VISIBLE) {
				if(view instanceof ShowHideControl) {
					((ShowHideControl) view).hide();
				} else {
					view.setVisibility(View.GONE);
				}
				return true;
			}
		}
		return false;
	}
}
