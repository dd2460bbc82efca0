/*
 * Click listener that forwards any click to the menu's selectSettings, ignoring the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollSetupMenuThirdClickListener implements View.OnClickListener
{

	final RollSetupMenu_ menu;

	RollSetupMenuThirdClickListener(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		menu.selectSettings();
	}
}
