/*
 * Outcome chosen when a card swipe ends; CANCEL slides the card back.
 */
package com.jalnenex.tidyalbum.ui;

enum SwipeAction {
	ARCHIVE,
	MOVE_TO_ALBUM,
	CANCEL,
}
