/*
 * Background task that runs the sort activity's conditional openAlbums. Any throwable is handed to
 * the default uncaught exception handler for the current thread instead of being lost inside the
 * executor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class SortTask extends BackgroundExecutor.Task {
    final AlbumSortActivity_ activity;

    SortTask( AlbumSortActivity_ albumsortactivity_, String s, int i, String s1 ) {
        super( s, i, s1 );
        activity = albumsortactivity_;
    }

    public void execute() {
        try {
            AlbumSortActivity_.invokeSuperOpenAlbumsIfRequired(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
