/*
 * Builds an explicit intent for AlbumCreateMoveActivity_ and starts it, optionally carrying a
 * photo id and url as extras. The with* setters return the launcher, so calls can chain before
 * startForResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AlbumCreateMoveLauncher {
    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AlbumCreateMoveLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, AlbumCreateMoveActivity_.class);
    }

    /**
     * Starters are tried in order: support fragment, then framework fragment, then an Activity
     * context. Any other context starts the screen with no result, and requestCode is ignored.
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

    public AlbumCreateMoveLauncher withPhotoId(String photoId) {
        intent.putExtra("keyPhotoId", photoId);
        return this;
    }

    public AlbumCreateMoveLauncher withPhotoUrl(String photoUrl) {
        intent.putExtra("keyPhotoUrl", photoUrl);
        return this;
    }
}
