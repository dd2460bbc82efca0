package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's resetScroll when run.
 */
class RollSetupMenuDeferredTaskC implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskC(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.resetScroll();
	}

}
