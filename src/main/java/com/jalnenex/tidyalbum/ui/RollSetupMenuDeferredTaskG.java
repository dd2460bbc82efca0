package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's spinCloseIcon when run.
 */
class RollSetupMenuDeferredTaskG implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskG(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.spinCloseIcon();
	}

}
