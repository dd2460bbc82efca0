/*
 * Click listener that closes the given popup whenever any view it is set on is clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PopupHideClickListener implements View.OnClickListener
{

	final Popup_ popup;

	PopupHideClickListener(final Popup_ popup)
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
