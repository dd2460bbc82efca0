/*
 * Sets up the process at launch. onCreate fills AppConfig from the display and runtime, then
 * configures the global ImageLoader, then initializes AlbumDataManager. The order matters because
 * initImageLoader sizes its caches from AppConfig.thumbnailSize, which initScreenConfig has just
 * set. releaseMemory is a static helper that empties the loader's memory cache and asks the
 * runtime to collect garbage.
 */
package com.jalnenex.tidyalbum;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.tidyalbum.data.AlbumDataManager;

import java.util.Locale;

/**
 * TidyAlbumApplication class
 */

public class TidyAlbumApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		initScreenConfig();
		initImageLoader();
		initData();
	}


	public static void releaseMemory() {
        // The memory cache is cleared between stop and resume; System.gc is only a request to the
        // runtime.
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().resume();
		System.gc();
		Log.v("TidyAlbumApplication", "<<<<<<---------------------GC--------------------->>>>>>>");
	}

    @SuppressLint("NewApi")
    private void initScreenConfig() {
        // Reads the manifest's debuggable flag at run time instead of a build constant.
        AppConfig.DEBUG = ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        AppConfig.maxMemory = Runtime.getRuntime().maxMemory(); // byte

        // Display.getSize exists from API 13 (HONEYCOMB_MR2); older releases use the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            AppConfig.screenWidth = size.x;
            AppConfig.screenHeight = size.y;
        }else{
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            AppConfig.screenWidth = display.getWidth();
            AppConfig.screenHeight = display.getHeight();
        }

        AppConfig.screenMax = Math.max(AppConfig.screenWidth, AppConfig.screenHeight);
        // For example, a 1920-pixel-high screen gives (int)(1920 * 0.85) = 1632.
        AppConfig.scaledHeight = (int) (AppConfig.screenHeight * 0.85);
        AppConfig.screenArea = AppConfig.screenWidth * AppConfig.screenHeight;

        Log.d("TidyAlbumApplication", "MAX MEMORY:" + AppConfig.maxMemory + " SCREEN_MAX:" + AppConfig.screenMax);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConfig.density = metrics.density;
        AppConfig.densityDpi = metrics.densityDpi;
        AppConfig.xdpi = metrics.xdpi;
        AppConfig.dpiBaseline = DisplayMetrics.DENSITY_DEFAULT;
        // DENSITY_DEFAULT is 160, so a 480 xdpi screen gives xdpiScale 3.0.
        AppConfig.xdpiScale = metrics.xdpi / (float) DisplayMetrics.DENSITY_DEFAULT;

	    AppConfig.thumbnailSize = AppConfig.screenWidth / 3;
        AppConfig.scrollFriction = ViewConfiguration.getScrollFriction();

        //check language
        AppConfig.defaultLanguage = Locale.getDefault().getLanguage();
    }


    /*Initialize image loader*/
    private void initImageLoader() {
        Context context = getApplicationContext();
        // Disk-cached images are re-encoded as JPEG at quality 90 within a thumbnailSize square,
        // with 500*1024*1024 bytes of disk cache. The memory cache keeps one size per image, and 4
        // threads load images.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .discCacheExtraOptions(AppConfig.thumbnailSize, AppConfig.thumbnailSize,
                        Bitmap.CompressFormat.JPEG, 90, null)
                .discCacheSize(500 * 1024 * 1024) //500 Mb
                .memoryCacheExtraOptions(AppConfig.thumbnailSize, AppConfig.thumbnailSize)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(4)
                .build();

		ImageLoader.getInstance().init(config);
    }

    /*Initialize some app data*/
    private void initData() {
        Context context = getApplicationContext();

        AlbumDataManager.init(context);
    }
}
