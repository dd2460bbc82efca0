package com.jalnenex.tidyalbum.ui;

import android.content.Context;

public final class AlbumHolderSingleton extends AlbumHolder {
    private static AlbumHolderSingleton instance;

    private Context context;

    private AlbumHolderSingleton( Context context ) {
        this.context = context;
    }

    /**
     * Built once, and later context arguments are ignored. The application context is kept so the
     * holder does not retain an activity.
     */
    public static AlbumHolderSingleton getInstance( Context context ) {
        if ( instance == null ) {
            // detach the current notifier while creating the instance, then restore it
            a.a.a.a.c previousNotifier = a.a.a.a.c.a( (a.a.a.a.c) null );

            instance = new AlbumHolderSingleton( context.getApplicationContext() );
            instance.init();

            a.a.a.a.c.a( previousNotifier );
        }
        return instance;
    }

    private void init() {}
}
