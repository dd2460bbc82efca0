package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the menu's refreshSummary when run.
 */
class RollSetupMenuDeferredTaskB implements Runnable
{

	final RollSetupMenu_ menu;

	RollSetupMenuDeferredTaskB(final RollSetupMenu_ menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void run()
	{
		menu.refreshSummary();
	}

}
