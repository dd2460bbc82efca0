/*
 * Builds an intent for the memories activity once, at construction, and starts it from the same
 * context on each call to start.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class RollTidyMemoriesLauncher {
    private final Intent intent;

    private Context context;

    public RollTidyMemoriesLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, RollTidyMemoriesActivity_.class);
    }

    public void start() {
        context.startActivity(intent);
    }
}
