/*
 * Fluent builder for an Intent aimed at AlbumsActivity_. Each with-method stores the flags or one
 * extra on the same Intent and returns the builder, and start launches the Intent from the stored
 * context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class AlbumsActivityIntentBuilder {
    private Context context;
    private final Intent intent;


    public AlbumsActivityIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, AlbumsActivity_.class);
    }

    public AlbumsActivityIntentBuilder withFlags(int flags) {
        // setFlags replaces any flags set earlier, so calling withFlags twice keeps only the last
        // value.
        intent.setFlags(flags);
        return this;
    }

    /**
     * Calls made after start still change the same Intent but have no effect on the launch already
     * made.
     */
    public void start() {
        context.startActivity(intent);
    }

    public AlbumsActivityIntentBuilder withShowProgress(boolean showProgress) {
        intent.putExtra("showProgress", showProgress);
        return this;
    }

    public AlbumsActivityIntentBuilder withAutoAlbumCreatedCount(int autoAlbumCreatedCount) {
        intent.putExtra("autoAlbumCreatedCount", autoAlbumCreatedCount);
        return this;
    }

    public AlbumsActivityIntentBuilder withToRollUntidy(boolean toRollUntidy) {
        intent.putExtra("toRollUntidy", toRollUntidy);
        return this;
    }

    public AlbumsActivityIntentBuilder withAutoAlbumCreated(boolean isAutoAlbumCreated) {
        intent.putExtra("isAutoAlbumCreated", isAutoAlbumCreated);
        return this;
    }
}
