package com.jalnenex.common.ui;

import android.content.Context;

/**
 * Per-screen UI setup, called by the screens right after they set mContext. The four names are
 * one operation. Screen sizes and density are already set by TidyAlbumApplication and nothing a
 * caller does next reads any state from here, so there is nothing left to set up.
 */
public final class AppUiHelper {

    private AppUiHelper() {
    }

    public static void init(Context context) {
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static void initContext(Context context) {
        init(context);
    }

    public static void setupWindow(Context context) {
        init(context);
    }
}
