/*
 * Builds an intent for the album-selection activity and starts it, optionally with an album number
 * extra set through a chainable setter.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class SelectAlbumToMoveLauncher {

    private Context context;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SelectAlbumToMoveLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, SelectAlbumToMoveActivity_.class);
    }

    /**
     * Tries a support fragment first, then a platform fragment, then an Activity context; a plain
     * context cannot receive a result, so it falls back to startActivity and requestCode is
     * dropped.
     */
    public void launchForResult(int requestCode) {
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
     * Optional extra for the activity Activity with extra ‘albumNo’.
     */
    public SelectAlbumToMoveLauncher setAlbumNo(Long albumNo) {
        intent.putExtra("albumNo", albumNo);
        // Returns this so calls can be chained before launchForResult.
        return this;
    }

}
