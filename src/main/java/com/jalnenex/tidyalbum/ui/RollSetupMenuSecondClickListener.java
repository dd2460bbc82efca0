/*
 * Click listener that forwards any click to the menu's selectReminders, ignoring the clicked view
 * itself.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuSecondClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuSecondClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectReminders();
	}
}
