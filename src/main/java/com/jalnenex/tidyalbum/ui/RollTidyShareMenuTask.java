/*
 * Background task that, when the executor runs it, calls showShareMenu on the activity given at
 * construction through RollTidyActivity_.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollTidyShareMenuTask extends BackgroundExecutor.Task
{

	final RollTidyActivity_ activity;

	RollTidyShareMenuTask(final RollTidyActivity_ activity, final String id,
			final int priority, final String tag)
	{
		// The id, priority and tag pass unchanged to BackgroundExecutor.Task.
		super(id, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		// Any Throwable goes to the default uncaught-exception handler instead of escaping
		// execute.
		try
		{
			RollTidyActivity_.callShowShareMenu(activity);
		}
		catch (Throwable e)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}

}
