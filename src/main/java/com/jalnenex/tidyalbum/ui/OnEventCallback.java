/*
 * Single-method callback receiving an event id and the object that raised it.
 */
package com.jalnenex.tidyalbum.ui;

public interface OnEventCallback {
	void onEvent(int eventId, Object sender);
}
