/*
 * Lazily creates one store per process, bound to the application context so it never holds on to a
 * caller's activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Single application-wide based store.
 */
public final class AlbumGroupStoreInstance extends AlbumGroupStore {
    private static AlbumGroupStoreInstance instance;
    private Context appContext;

    private AlbumGroupStoreInstance(Context context) {
        appContext = context;
    }

    public static AlbumGroupStoreInstance getInstance(Context context) {
        if (instance == null) {
            // The current AndroidAnnotations view notifier is detached during construction and put
            // back afterwards, so nothing built here registers with the notifier the caller had
            // active.
            final OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AlbumGroupStoreInstance(context
                    .getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(old);
        }
        return instance;
    }

    private void init() {

    }
}
