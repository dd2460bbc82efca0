/*
 * Runnable that hands the stored item list to the activity's share-icon display through
 * RollTidyActivity_.callShowShareIcons when run.
 */
package com.jalnenex.tidyalbum.ui;

import java.util.List;

class RollTidyItemsTask implements Runnable
{

	final RollTidyActivity_ activity;
	final List items;

	RollTidyItemsTask(final RollTidyActivity_ activity,final List items)
	{
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run()
	{
		RollTidyActivity_.callShowShareIcons(activity, items);
	}

}
