/*
 * Background task that, when the executor runs it, calls checkUntidy on the activity given at
 * construction through RollTidyActivity_.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollTidyCheckUntidyTask extends BackgroundExecutor.Task
{

	final RollTidyActivity_ activity;

	RollTidyCheckUntidyTask(final RollTidyActivity_ activity,final String id,
			final int priority,final String tag)
	{
		// The id, priority and tag pass unchanged to BackgroundExecutor.Task.
		super(id,priority,tag);
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		// Any Throwable goes to the default uncaught-exception handler instead of escaping
		// execute.
		try
		{
			RollTidyActivity_.callCheckUntidy(activity);
		}
		catch (Throwable e)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}

}
