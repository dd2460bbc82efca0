/*
 * Builds the intent that opens Intent_ProcessPickAlbumActivity_ with isMulti and albumId extras,
 * and starts it from the most specific caller available.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class PickAlbumIntentBuilder {

    private final Intent intent;

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private Context context;

    public PickAlbumIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, Intent_ProcessPickAlbumActivity_.class);
    }

    /**
     * Prefers a support fragment, then a framework fragment, then an Activity context, so the
     * result returns to that caller. Any other context starts the activity without a result and
     * ignores requestCode.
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

    /**
     * Returns this so calls chain.
     */
    public PickAlbumIntentBuilder setMulti(String isMulti) {
        intent.putExtra("isMulti", isMulti);
        return this;
    }

    public PickAlbumIntentBuilder setAlbumId(Long log_id) {
        intent.putExtra("albumId", log_id);
        return this;
    }

}
