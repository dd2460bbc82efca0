/*
 * Lazily creates one shared RollDataManager, a RollDataStore that keeps the application context
 * rather than the context the caller passed in.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollDataManager extends RollDataStore {
    private static RollDataManager instance;
    private Context context;

    public static RollDataManager getInstance(Context context) {
        if(instance == null) {
            // The current AndroidAnnotations notifier is set to null while the instance is built
            // and initialized, and the previous notifier is put back afterwards.
            OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RollDataManager(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(prev);
        }

        return instance;
    }

    private RollDataManager(Context context) {
        super();
        this.context = context;
    }

    private void initialize() {
    }

}
