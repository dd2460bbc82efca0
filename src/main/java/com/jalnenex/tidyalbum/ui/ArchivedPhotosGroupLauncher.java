/*
 * Builds one Intent for Menu_ArchivedPhotosGroupActivity_ in the constructor, lets callers add a
 * groupPosition extra through a chainable setter, then starts it. Set the extra before calling
 * startForResult, because the same Intent object is sent as it stands at that moment.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class ArchivedPhotosGroupLauncher {

	private final Intent intent;

	private Context context;
	private android.support.v4.app.Fragment supportFragment;
	private Fragment fragment;

	public ArchivedPhotosGroupLauncher(Context context) {
		this.context = context;
		this.intent = new Intent(context, Menu_ArchivedPhotosGroupActivity_.class);
	}

	/**
	 * Start the activity.
	 */
	public void startForResult(int requestCode) {
		// Launch sources are tried in a fixed order: support fragment, then platform fragment,
		// then an Activity context, so the result goes back to the first of these that is present.
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			// A context that is not an Activity cannot receive results, so requestCode is dropped
			// here and the activity is started plainly.
			context.startActivity(intent);
		}
	}

	/**
	 * <code>int</code> to be passed along to the started activity.
	 *
	 * @see android.content.Context#startActivity(android.content.Intent)
	 */
	public ArchivedPhotosGroupLauncher setGroupPosition(int groupPosition) {
		// Stored under the key "groupPosition"; returning this allows chaining, e.g. new
		// ArchivedPhotosGroupLauncher(ctx).setGroupPosition(2).startForResult(code).
		intent.putExtra("groupPosition", groupPosition);
		return this;
	}

}
