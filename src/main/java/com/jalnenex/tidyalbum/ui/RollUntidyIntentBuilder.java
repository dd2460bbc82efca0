/*
 * Builds an Intent aimed at RollUntidyActivity_ from the given context; setters chain by returning
 * the builder, and start launches that Intent through the same context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class RollUntidyIntentBuilder {
    private Context context_;
    private final Intent intent_;

    public RollUntidyIntentBuilder(Context context) {
        this.context_ = context;
        this.intent_ = new Intent(context, RollUntidyActivity_.class);
    }

    /**
     * Intent.setFlags replaces any flags set before rather than adding to them.
     */
    public RollUntidyIntentBuilder setFlags(int flags) {
        this.intent_.setFlags(flags);
        return this;
    }

    /**
     * Call after all setters, since the Intent is sent as it stands; from a non-activity context
     * Android requires FLAG_ACTIVITY_NEW_TASK via setFlags.
     */
    public void start() {
        this.context_.startActivity(this.intent_);
    }

    public RollUntidyIntentBuilder setShowAndUpdateSetupMenu(boolean showAndUpdateSetupMenu) {
        this.intent_.putExtra("showAndUpdateSetupMenu", showAndUpdateSetupMenu);
        return this;
    }
}
