/*
 * Click listener that forwards any click to the menu's selectHelp, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuEighthClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuEighthClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectHelp();
	}
}
