package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's notifyHide when run.
 */
class RollSetupMenuDeferredTaskH implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskH(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.notifyHide();
	}

}
