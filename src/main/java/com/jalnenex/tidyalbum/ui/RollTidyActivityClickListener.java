/*
 * Click listener that opens the activity's setup menu through showSetupMenu, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyActivityClickListener implements View.OnClickListener
{

	final RollTidyActivity_ activity;

	RollTidyActivityClickListener(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.showSetupMenu();
	}
}
