/*
 * Click listener that forwards any click to the menu's selectArchived, ignoring the clicked view
 * itself.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuFourthClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuFourthClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectArchived();
	}
}
