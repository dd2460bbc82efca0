package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs the activity's shareWithDefault when run.
 */
class RollTidyShareDefaultRunnable implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyShareDefaultRunnable(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		RollTidyActivity_.callShareWithDefault(activity);
	}

}
