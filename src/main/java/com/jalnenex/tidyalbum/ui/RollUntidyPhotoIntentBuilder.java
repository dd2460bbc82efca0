/*
 * Builds an explicit Intent for RollUntidyPhotoActivity_ and launches it. Each setter stores one
 * int extra under a fixed key and returns the builder for chaining, as in
 * setFilterType(2).setFilterProgress(1).startForResult(code).
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class RollUntidyPhotoIntentBuilder {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    private Context context;
    private final Intent intent;

    public RollUntidyPhotoIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, RollUntidyPhotoActivity_.class);
    }

    /**
     * Launches through the support fragment, then the framework fragment, then an Activity
     * context. Any other context falls back to startActivity, which takes no request code, so no
     * result comes back.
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

    public RollUntidyPhotoIntentBuilder setFilterType(int value) {
        intent.putExtra("filterType", value);
        return this;
    }

    public RollUntidyPhotoIntentBuilder setPhotoPosition(int value) {
        intent.putExtra("photoPosition", value);
        return this;
    }

    public RollUntidyPhotoIntentBuilder setCardPosition(int value) {
        intent.putExtra("cardPosition", value);
        return this;
    }

    public RollUntidyPhotoIntentBuilder setFilterProgress(int value) {
        intent.putExtra("filterProgress", value);
        return this;
    }
}
