package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's deferredTaskC when run.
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
		menu.deferredTaskC();
	}

}
