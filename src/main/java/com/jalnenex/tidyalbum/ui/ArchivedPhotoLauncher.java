/*
 * Builder around an Intent for Menu_ArchivedPhotoActivity_. The with methods add photo and group
 * position extras and return this for chaining, and startForResult then launches the intent.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class ArchivedPhotoLauncher {
    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ArchivedPhotoLauncher(Context context) {
        this.context = context;
        intent = new Intent(context,  Menu_ArchivedPhotoActivity_.class);
    }

    public void startForResult(int requestCode) {
        // Tries a support fragment first, then a platform fragment, then an Activity context. A
        // plain Context cannot return a result, so it falls back to startActivity and requestCode
        // is dropped.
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

    public ArchivedPhotoLauncher withPhotoPosition(int photoPosition) {
        intent.putExtra("photoPosition", photoPosition);
        return this;
    }

    public ArchivedPhotoLauncher withGroupPosition(int groupPosition) {
        intent.putExtra("groupPosition", groupPosition);
        return this;
    }
}
