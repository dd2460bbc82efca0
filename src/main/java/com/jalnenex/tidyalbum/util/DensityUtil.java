package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.AppConfig;

/**
 * dp and px conversions by the screen density that TidyAlbumApplication stores in AppConfig.
 */
public class DensityUtil {

    public static int dpToPx(int dp) {
        return Math.round(dp * AppConfig.density);
    }

    public static float dpToPxFloat(int dp) {
        return dp * AppConfig.density;
    }

    public static int pxToDp(int px) {
        return Math.round(px / AppConfig.density);
    }

    /**
     * The same conversion through densityDpi against the 160 dpi baseline, unrounded.
     */
    public static float pxToDp2(int px) {
        return px * 160f / AppConfig.densityDpi;
    }
}
