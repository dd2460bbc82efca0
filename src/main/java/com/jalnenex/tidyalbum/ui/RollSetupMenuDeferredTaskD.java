package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's openSelected when run.
 */
class RollSetupMenuDeferredTaskD implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskD(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.openSelected();
	}

}
