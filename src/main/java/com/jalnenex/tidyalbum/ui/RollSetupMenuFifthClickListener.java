/*
 * Click listener that forwards any click to the menu's onScrollEndHide, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuFifthClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuFifthClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.onScrollEndHide();
	}
}
