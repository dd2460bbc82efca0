/*
 * Defers ChooserActivity_.callSuperSaveHistory until the executor runs the task, passing it the
 * activity and ResolveInfo held since construction.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import android.content.pm.ResolveInfo;

/**
 * Saves the chosen ResolveInfo to history on BackgroundExecutor, under the given serial name,
 * priority and identity.
 */
class ChooserSaveHistoryTask extends BackgroundExecutor.Task {
	final ResolveInfo resolveInfo;

	final ChooserActivity_ activity;

	ChooserSaveHistoryTask(final ChooserActivity_ activity, final String serialExecutorName, final int priority, final String identity, final ResolveInfo resolveInfo) {
		super(serialExecutorName, priority, identity);
		this.activity = activity;
		this.resolveInfo = resolveInfo;
	}

	@Override
	public void execute() {
		try {
			ChooserActivity_.callSuperSaveHistory(activity, resolveInfo);
		} catch (Throwable e) {
			// Any Throwable, Errors included, goes to the default uncaught-exception handler on
			// the running thread instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}

}
