/*
 * Lazily creates one process-wide AlbumHolder bound to the application context. The context
 * argument is only used on the first call, and a caller's activity is not kept alive through it.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumHolderSingleton extends AlbumHolder {
    private static AlbumHolderSingleton instance;

    private Context context;

    private AlbumHolderSingleton( Context context ) {
        this.context = context;
    }

    public static AlbumHolderSingleton getInstance( Context context ) {
        if ( instance == null ) {
            // detach the current notifier while creating the instance, then restore it
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( (OnViewChangedNotifier) null );

            instance = new AlbumHolderSingleton( context.getApplicationContext() );
            instance.init();

            OnViewChangedNotifier.replaceNotifier( previousNotifier );
        }
        // Later calls return this same instance whatever context they pass.
        return instance;
    }

    private void init() {}
}
