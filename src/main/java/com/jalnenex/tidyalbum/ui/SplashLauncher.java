/*
 * Starts the splash activity from any context, with intent flags optionally set before start.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class SplashLauncher {

    private Context context;
    private final Intent intent;

    public SplashLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, SplashActivity_.class);
    }

    public SplashLauncher setFlags(int flags) {
        // Replaces any flags set before rather than adding to them.
        intent.setFlags(flags);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

}
