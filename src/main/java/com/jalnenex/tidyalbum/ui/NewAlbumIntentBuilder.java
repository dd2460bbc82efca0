/*
 * Builds the intent that opens the new-album screen. Callers can add a callFromMain extra
 * fluently, then start the screen plainly or for a result.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class NewAlbumIntentBuilder {
	private final Intent intent;
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;
	private Context context;

	public NewAlbumIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, Menu_NewAlbumActivity_.class);
	}

	public void start() {
		context.startActivity(intent);
	}

	/**
	 * Picks the starter in this order: support fragment, platform fragment, then an Activity
	 * context. A plain context cannot receive results, so it falls back to startActivity and the
	 * request code is dropped.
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

	/**
	 * Returns this so that the call can be chained before start or startForResult.
	 */
	public NewAlbumIntentBuilder withCallFromMain(String callFromMain) {
		intent.putExtra("callFromMain", callFromMain);
		return this;
	}
}
