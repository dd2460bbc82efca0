/*
 * Builds an intent for the key-photo selection activity and starts it, optionally adding album
 * number and position extras through chainable setters.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class SelectKeyPhotoLauncher {

    private Context context;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SelectKeyPhotoLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, SelectKeyPhotoActivity_.class);
    }

    /**
     * Tries a support fragment first, then a platform fragment, then an Activity context; with a
     * plain context, startActivity is used and requestCode is dropped.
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
    public SelectKeyPhotoLauncher setAlbumNo(Long albumNo) {
        intent.putExtra("albumNo", albumNo);
        return this;
    }

    /**
     * Optional extra for the activity Activity with extra ‘positionNo’.
     */
    public SelectKeyPhotoLauncher setPositionNo(int positionNo) {
        // Both extras are optional and can be set in either order before launchForResult.
        intent.putExtra("positionNo", positionNo);
        return this;
    }

}
