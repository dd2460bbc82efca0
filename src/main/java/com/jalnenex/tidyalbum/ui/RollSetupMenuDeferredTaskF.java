package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's resetMenu when run.
 */
class RollSetupMenuDeferredTaskF implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskF(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.resetMenu();
	}

}
