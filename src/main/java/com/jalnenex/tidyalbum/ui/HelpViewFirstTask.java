/*
 * BackgroundExecutor task, queued with the id, delay and serial given, that runs
 * Menu_HelpViewActivity_.runFirstTask on the held activity and sends any Throwable to the default
 * uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class HelpViewFirstTask extends BackgroundExecutor.Task {
	final Menu_HelpViewActivity_ activity;

	HelpViewFirstTask(Menu_HelpViewActivity_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			Menu_HelpViewActivity_.runFirstTask(activity);
		} catch (Throwable e1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
		}
	}
}
