package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the activity's deferredTaskA when run.
 */
class RollTidyDeferredTaskA implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyDeferredTaskA(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.deferredTaskA();
	}

}
