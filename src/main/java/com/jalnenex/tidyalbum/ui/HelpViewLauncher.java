package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class HelpViewLauncher {

	private final Intent intent;

	private Context context;

	public HelpViewLauncher(Context context) {
		this.context = context;
		this.intent = new Intent(context, Menu_HelpViewActivity_.class);
	}

	/**
	 * Start the activity.
	 */
	public void start() {
		// Starts without a result; this launcher takes no requestCode.
		context.startActivity(intent);
	}

	/**
	 * <code>Integer</code> to be passed along to the started activity.
	 *
	 * @see android.content.Context#startActivity(android.content.Intent)
	 */
	public HelpViewLauncher setTitleCode(Integer titleCode) {
		// Integer matches putExtra(String, Serializable) without unboxing, so a null code is
		// stored rather than throwing.
		intent.putExtra("titleCode", titleCode);
		return this;
	}

	/**
	 * <code>boolean</code> to be passed along to the started activity.
	 *
	 * @see android.content.Context#startActivity(android.content.Intent)
	 */
	public HelpViewLauncher setFromAlbums(boolean fromAlbums) {
		intent.putExtra("fromAlbums", fromAlbums);
		return this;
	}

	/**
	 * <code>Integer</code> to be passed along to the started activity.
	 *
	 * @see android.content.Context#startActivity(android.content.Intent)
	 */
	public HelpViewLauncher setCategoryCode(Integer categoryCode) {
		// Same overload as titleCode, so null is stored as is.
		intent.putExtra("categoryCode", categoryCode);
		return this;
	}

}
