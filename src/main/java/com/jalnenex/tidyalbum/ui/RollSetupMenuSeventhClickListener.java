/*
 * Click listener that forwards any click to the menu's selectGoodies, ignoring the clicked view
 * itself.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuSeventhClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuSeventhClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectGoodies();
	}
}
