/*
 * Click listener that forwards any click to the menu's selectTheme, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuToggleClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuToggleClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectTheme();
	}
}
