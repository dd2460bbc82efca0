package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs the activity's goToUntidy when run.
 */
class RollTidyUntidyRunnable implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyUntidyRunnable(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		RollTidyActivity_.callGoToUntidy(activity);
	}

}
