/*
 * Builds and starts an intent for AlbumSortActivity_, with an optional "albumNo" extra added
 * before launch. launch starts it for a result from a support fragment, then a platform fragment,
 * then an activity context, in that order. For any other context it falls back to a plain start,
 * which returns no result.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class SortLauncher {
    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SortLauncher(Context context) {
        this.context = context;
        intent = new Intent( context, AlbumSortActivity_.class );
    }

    public void launch( int requestCode ) {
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

    public SortLauncher putAlbumNo(Long value) {
        intent.putExtra("albumNo", value);
        return this;
    }
}
