package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's animateDeselection when run.
 */
class RollSetupMenuDeferredTaskA implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskA(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.animateDeselection();
	}

}
