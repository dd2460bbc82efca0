package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.view.View;

class AlbumActivityIntentTask implements Command
{

	final AlbumActivity activity;
	final Intent intent;

	AlbumActivityIntentTask(final AlbumActivity activity,final Intent intent)
	{
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void execute()
	{
		activity.floatingTitle.setVisibility(View.GONE);
		// A null intent or a missing extra leaves albumChanged as it is; this code only sets it,
		// never clears it.
		if(intent!=null){
			if (intent.getBooleanExtra("isAlbumChanged", false) ) {
				activity.albumChanged = true;
			}
		}
	}

}
