package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the activity's deferredTaskB when run.
 */
class RollTidyDeferredTaskB implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyDeferredTaskB(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.deferredTaskB();
	}

}
