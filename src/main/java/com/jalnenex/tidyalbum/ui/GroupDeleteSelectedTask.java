/*
 * BackgroundExecutor task, queued with the id, delay and serial given, that runs
 * Menu_ArchivedPhotosGroupActivity_.access$2600 on the held activity off the UI thread.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class GroupDeleteSelectedTask extends BackgroundExecutor.Task {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	GroupDeleteSelectedTask(Menu_ArchivedPhotosGroupActivity_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			Menu_ArchivedPhotosGroupActivity_.access$2600(activity);
		} catch (Throwable e1) {
			// Any Throwable is passed to the default uncaught-exception handler, so it is reported
			// like an uncaught exception on this thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
		}
	}
}
