/*
 * Builds an explicit Intent for SelectAlbumActivity_ with an optional swipe position extra and
 * launches it.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class SelectAlbumIntentBuilder {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    private Context context;
    private final Intent intent;

    public SelectAlbumIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, SelectAlbumActivity_.class);
    }

    /**
     * Tries the support fragment, then the framework fragment, then an Activity context; a plain
     * context gets startActivity, so no result is returned.
     */
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The boxed parameter lets a caller pass null.
     */
    public SelectAlbumIntentBuilder setSwipePosition(final Integer value) {
        intent.putExtra("swipePosition", value);
        return this;
    }

}
