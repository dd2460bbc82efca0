/*
 * Starts the usage photo screen with a plain startActivity, so no result comes back; call
 * setFromAlbums first, since it only changes the intent that start sends.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class UsagePhotoLauncher {

    private final Intent intent;
    private Context context;

    public UsagePhotoLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_SettingsUsagePhotoActivity_.class);
    }

    public void start() {
        context.startActivity(intent);
    }

	public UsagePhotoLauncher setFromAlbums(boolean fromAlbums) {
		this.intent.putExtra("fromAlbums", fromAlbums);
		return this;
	}

}
