/*
 * Splash screen that decides where the app opens. onStart publishes an install event to Facebook
 * and starts a Flurry session. init sends a first run to the tutorial. Otherwise it reloads album
 * data, waits until at least 500 ms have passed since init began, and opens the albums. Each
 * navigation starts the next screen with a fade and then finishes this one.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.util.Log;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.facebook.Settings;
import com.myalbums.cn.R;

public class SplashActivity extends Activity {

    void startInit() {
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        publishInstall();
        FlurryUtil.startSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewCleaner.clean(getWindow().getDecorView());
        System.gc();
    }

    void init() {
        long startedTime = System.currentTimeMillis();
        // Album data is reloaded only when this is not the first run, before the minimum wait
        // starts.
        boolean isFirstRun = PreferenceStore.isFirstRun(this);
        if (!isFirstRun) {
            AlbumDataManager.getInstance().reload();
        }
        if (isFirstRun) {
            navigateToTutorial();
        } else {
            TimeUtils.waitMinimumDuration(startedTime, 500);
            navigateToAlbums();
        }
    }

    void navigateToAlbums() {
        AlbumsActivity_.intentBuilder(this).start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    void navigateToTutorial() {
        TutorialActivity_.createAdapter(this).withDataSync(true).start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void publishInstall() {
		/*
         * Track ad campaigns and app referrals
		 */
        try {
            Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");
        } catch (Exception e) {
            Log.e("SplashActivity", e.getMessage(), e);
        }
    }
}
