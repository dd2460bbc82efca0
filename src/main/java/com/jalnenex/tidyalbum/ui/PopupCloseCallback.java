/*
 * Single-method callback a popup can call on closing; RollTidyMenuCloseCallback implements it.
 */
package com.jalnenex.tidyalbum.ui;

interface PopupCloseCallback
{

	void onClose();
}
