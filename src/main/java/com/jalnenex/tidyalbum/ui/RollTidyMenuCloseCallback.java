/*
 * When the popup menu closes, logs the event and has the activity run checkUntidy.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;

class RollTidyMenuCloseCallback implements PopupCloseCallback
{

	final RollTidyActivity activity;

	RollTidyMenuCloseCallback(final RollTidyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClose()
	{
		Log.d("ROLL_TIDY","ONMENUCLOSE checkUntidy");
		activity.checkUntidy();
	}

}
