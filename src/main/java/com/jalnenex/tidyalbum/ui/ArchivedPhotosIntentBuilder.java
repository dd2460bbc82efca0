/*
 * Builds an Intent aimed at Menu_ArchivedPhotosActivity_ and launches it, either plainly or for a
 * result from the most specific caller held. Option calls return the builder so they can be
 * chained, and they must come before start or startForResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class ArchivedPhotosIntentBuilder {
    private Context context;
    private Fragment fragment;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;

    public ArchivedPhotosIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_ArchivedPhotosActivity_.class);
    }

    public ArchivedPhotosIntentBuilder withFlags(int i) {
        // setFlags replaces any flags set earlier rather than adding to them.
        this.intent.setFlags(i);
        return this;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }

    /**
     * Prefers the support fragment, then the framework fragment, then an Activity context. A plain
     * Context falls back to startActivity, so no result is delivered.
     */
    public void startForResult(int i) {
        if(this.supportFragment != null) {
               supportFragment.startActivityForResult(this.intent, i);
        } else if(this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, i);
        } else if(this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, i);
        } else {
            this.context.startActivity(this.intent);
        }
    }

    public ArchivedPhotosIntentBuilder withReload(boolean flag) {
        this.intent.putExtra("reload", flag);
        return this;
    }
}
