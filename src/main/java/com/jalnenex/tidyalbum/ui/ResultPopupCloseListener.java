/*
 * Click listener that closes the create-or-move result popup; the clicked view itself is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ResultPopupCloseListener implements View.OnClickListener
{

	final PhotosCreateMoveResultPopup_ popup;

	ResultPopupCloseListener(final PhotosCreateMoveResultPopup_ popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public void onClick(final View v)
	{
		popup.close();
	}
}
