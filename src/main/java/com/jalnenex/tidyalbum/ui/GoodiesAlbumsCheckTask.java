/*
 * BackgroundExecutor task, queued with the id, delay and serial passed in, that runs
 * Menu_GoodiesActivity_.access$2100 on the held activity and passes any Throwable to the thread's
 * default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class GoodiesAlbumsCheckTask extends BackgroundExecutor.Task {
	final Menu_GoodiesActivity_ activity;

	GoodiesAlbumsCheckTask(Menu_GoodiesActivity_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			Menu_GoodiesActivity_.access$2100(activity);
		} catch (Throwable e1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
		}
	}
}
