package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's show when run.
 */
class RollSetupMenuDeferredTaskE implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskE(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.show();
	}

}
