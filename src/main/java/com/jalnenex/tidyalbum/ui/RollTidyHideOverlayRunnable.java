package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs the activity's hideSetupOverlay when run.
 */
class RollTidyHideOverlayRunnable implements Runnable
{

	final RollTidyActivity_ activity;

	RollTidyHideOverlayRunnable(final RollTidyActivity_ activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		RollTidyActivity_.callHideSetupOverlay(activity);
	}

}
