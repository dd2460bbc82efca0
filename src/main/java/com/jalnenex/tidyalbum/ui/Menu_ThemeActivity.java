package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.myalbums.cn.R;

/**
 * Theme sample screen: a pager with a page indicator, and an image that changes every 3 s while
 * the pager is idle. It hands off to AlbumsActivity when the album data needs a sync.
 */
public class Menu_ThemeActivity extends MenuBaseActivity implements ViewPager.OnPageChangeListener {


    private ThemePagerAdapter themeAdapter = null;
    private ViewPagerIndicator pagerIndicator = null;
    private int sampleIndex = 0;

    ViewPager themePager;

    private boolean isActive = true;
    private boolean isUpdating = false;

    boolean fromAlbums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    void setupPager() {
        themePager = (ViewPager) findViewById(R.id.themePager);

        themeAdapter = new ThemePagerAdapter(this, getApplicationContext());
        themePager.setAdapter(themeAdapter);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.pagerIndicator);
        pagerIndicator.setViewPager(themeAdapter);
        themePager.setOnPageChangeListener(this);
        // Starts the sample cycle on child 0. Menu_ThemeActivity_ runs scheduleThemeCycle on a
        // background executor, so the sleep inside it does not block the UI.
        scheduleThemeCycle(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. If the album data needs a sync, the screen is replaced by
        // AlbumsActivity with CLEAR_TOP.
        redirectToAlbums();
    }

    @Override
    protected void onDestroy() {
        // Any later cycle step returns at the guard once the screen is gone.
        isActive = false;
        super.onDestroy();
    }

    void redirectToAlbums() {
        if (AlbumDataManager.getInstance().needsSync()) {
            // fromAlbums only chooses which flag AlbumsActivity receives: showProgress or
            // toRollUntidy.
            if (fromAlbums) {
                openAlbumsFromAlbums();
            } else {
                openAlbums();
            }
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    void openAlbumsFromAlbums() {
        AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    public void finishWithAnimation() {
        // Clearing isActive before finish makes any later cycle step return at the guard.
        isActive = false;
        setResult(Activity.RESULT_OK, null);
        finish();
        // finish with fade
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Runs in the background in the generated subclass; waits before showing the next sample.
    void scheduleThemeCycle(final int position) {
        // At most one cycle is in flight. isActive is false while the pager scrolls and after
        // finishing.
        if (!isActive || isUpdating)
            return;

        isUpdating = true;
        // This blocks the calling thread for 3 s, so it must stay off the main thread.
        SystemClock.sleep(3000);

        View v = themePager.getChildAt(position);
        // If the child or its themeSample is missing, no image is set and isUpdating is cleared,
        // so a later call can start the cycle again.
        if (v != null) {
            ImageView themeSample = (ImageView) v.findViewById(R.id.themeSample);
            if (themeSample != null) {
                setThemeSampleImage(themeSample, position);
            }
        }
        isUpdating = false;


    }

    void setThemeSampleImage(ImageView istv, int position) {
        // Rotates through three images. For example, sampleIndex 4 gives 4 % 3 = 1, which is
        // theme_custommenu.
        int index = sampleIndex % 3;

        if (index == 0) {
            istv.setImageResource(R.drawable.theme_album);

        } else if (index == 1) {
            istv.setImageResource(R.drawable.theme_custommenu);

        } else {
            istv.setImageResource(R.drawable.theme_roll);
        }

        sampleIndex++;

        // Wraps the counter after 100. At 100 the index is 1 (custom menu), then the counter
        // resets to 0, so album follows instead of roll.
        if (sampleIndex > 100) {
            sampleIndex = 0;
        }

        // Re-entering the scheduler forms the loop: set image, wait 3 s, set the next one.
        scheduleThemeCycle(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 resumes cycling and any other page pauses it. The indicator is given the page index.
        if (position == 0) {
            isActive = true;
            scheduleThemeCycle(position);
        } else {
            isActive = false;
        }
        pagerIndicator.setSelectedPageIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final void sendFeedbackEmail(String title, String mailaddr) {
        String versionName = AlbumDataManager.getInstance().getVersionName();
        String osString = "OS:" + System.getProperty("os.version");
        String deviceString = "Device:" + android.os.Build.DEVICE;
        String appVersionString = "Tidy v." + versionName;
        String selectMail = getResources().getString(R.string.mail_select).toString();

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{mailaddr});
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "\n\n\n" + osString + "\n" + deviceString + "\n"
                        + appVersionString);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                title);
        // message/rfc822 limits the chooser to mail-capable apps.
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, selectMail));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithAnimation so the fade transition is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
