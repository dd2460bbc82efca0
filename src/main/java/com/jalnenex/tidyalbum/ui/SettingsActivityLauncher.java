/*
 * Builds an intent for the settings screen and starts it. The chainable setFromAlbums adds a
 * fromAlbums extra, so it must be called before the start call.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class SettingsActivityLauncher {

    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SettingsActivityLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_SettingsActivity_.class);
    }

    /**
     * Prefers a support fragment, then a framework fragment, then an Activity context to start for
     * a result; any other context starts plainly, so requestCode is dropped.
     */
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
             supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity){
             ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

	public SettingsActivityLauncher setFromAlbums(boolean fromAlbums) {
		this.intent.putExtra("fromAlbums", fromAlbums);
		return this;
	}

}
