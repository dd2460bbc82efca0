/*
 * Builds one Intent for Menu_GoodiesActivity_ in the constructor, lets callers add a fromAlbums
 * flag through a chainable setter, then starts it. Call setFromAlbums before startForResult, since
 * the Intent is sent as it stands then.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class GoodiesLauncher {

	private final Intent intent;

	private Context context;
	private android.support.v4.app.Fragment supportFragment;
	private Fragment fragment;

	public GoodiesLauncher(Context context) {
		this.context = context;
		this.intent = new Intent(context, Menu_GoodiesActivity_.class);
	}

	/**
	 * Start the activity.
	 */
	public void startForResult(int requestCode) {
		// Tried in order: support fragment, platform fragment, Activity context; the first one
		// present receives the result.
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			// A non-Activity context has no way to take a result, so requestCode is ignored and
			// the activity is started plainly.
			context.startActivity(intent);
		}
	}

	/**
	 * <code>boolean</code> to be passed along to the started activity.
	 *
	 * @see android.content.Context#startActivity(android.content.Intent)
	 */
	public GoodiesLauncher setFromAlbums(boolean fromAlbums) {
		// Stored under the key "fromAlbums"; returns this so the call can be chained straight into
		// startForResult.
		intent.putExtra("fromAlbums", fromAlbums);
		return this;
	}

}
