/*
 * Builds the intent that opens the reminders screen and starts it for a result from whichever host
 * is available.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class RemindersIntentBuilder {
	private final Intent intent;
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;
	private Context context;

	public RemindersIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, Menu_RemindersActivity_.class);
	}

	/**
	 * Tries a support fragment, then a platform fragment, then an Activity context. A non-Activity
	 * context falls back to startActivity, and the request code is then lost.
	 */
	public void startForResult(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
