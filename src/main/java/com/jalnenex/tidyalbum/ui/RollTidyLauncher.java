/*
 * Builds one explicit Intent for RollTidyActivity_ at construction; start launches that activity
 * with it from the stored context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class RollTidyLauncher {
    public RollTidyLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, RollTidyActivity_.class);
    }

    public void start() {
        context.startActivity(intent);
    }

    private final Intent intent;
    private Context context;
}
