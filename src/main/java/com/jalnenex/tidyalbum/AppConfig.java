/*
 * Process-wide static settings: screen, density and memory figures, thumbnail sizes, distance step
 * tables and shared bitmap decode options. TidyAlbumApplication.initScreenConfig fills most fields
 * at startup. Any read before that sees the defaults shown here (0, 250, "en").
 */
package com.jalnenex.tidyalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * App config class
 * <p/>
 */

public class AppConfig {
    public static boolean DEBUG = false;
    
    //language config
    public static String defaultLanguage = "en";

    //basic config variables
    public static long maxMemory = 0; //in byte
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int screenMax = 0;
    public static int screenArea = 0;
    public static int scaledHeight = 0;
    public static float scrollFriction = 0;
    public static float xdpi = 0;
    public static int dpiBaseline = 0;
    public static float density = 0;
    public static int densityDpi = 0;
    public static float xdpiScale = 0;

    /**
     * Replaced at startup by a third of the screen width, for example 1080 / 3 = 360. The image
     * loader's cache sizes and AlbumAdapter's thumbSize are built from it.
     */
    public static int thumbnailSize = 250; //Default thumbnail size
    public static int fallbackSize = 256;

    public static final int[] sampleSizes = { 10, 9, 6, 3, 2, 1 };

    //Distance steps
    public static final int[] distanceSteps = {
            500, 1000, 10000, 100000, 1000000
    };

    /**
     * Matches distanceSteps index by index. PlaceNameResolver.getLocationInfo treats both values
     * at the same index as the same detail level (500 or 457, 1000 or 804, and so on).
     */
    public static final int[] distanceStepsImperial = {
            457, 804, 8046, 80467, 804672
    };

    /**
     * A single shared options object. RGB_565 uses 2 bytes per pixel, and inScaled false keeps
     * decoded pixel sizes independent of screen density.
     */
    public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inMutable = false;
        decodeOptions.inPreferQualityOverSpeed = false;
        decodeOptions.inScaled = false;
        decodeOptions.inDither = true;
        decodeOptions.inPurgeable = true;
    }
    
    public static String fallbackText = "";
}
