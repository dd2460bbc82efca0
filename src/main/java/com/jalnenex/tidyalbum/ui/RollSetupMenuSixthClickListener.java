/*
 * Click listener that forwards any click to the menu's onSwipeHide, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuSixthClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuSixthClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.onSwipeHide();
	}
}
