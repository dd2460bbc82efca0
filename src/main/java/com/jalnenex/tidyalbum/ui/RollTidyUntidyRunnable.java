package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls the activity's deferredTaskC when run.
 */
class RollTidyDeferredTaskC implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyDeferredTaskC(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.deferredTaskC();
	}

}
