/*
 * Settings screen that shows storage use and offers a full data reset. setupViews reads the size
 * map from the data manager once and fills three texts: the system photo size, the app size as
 * database plus cache, and a line showing both parts. The reset goes through two popups before
 * clearing data and restarting at the splash screen. Help links parse a two-digit view tag into a
 * help section and page. Each onStart opens the albums screen when album data needs a sync.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

import java.util.HashMap;

public class Menu_SettingsUsageDataActivity
    extends MenuBaseActivity
{

    TextView titleText;
    RelativeLayout topMenu;
    TextView photoSizeText;
    TextView albumSizeText;
    TextView albumSizeDescText;
    BounceScrollView scrollView;
    private Context mContext;
    HashMap<String, Long> usageStats;
    boolean fromAlbums;
    Popup initializePopup;
    Popup initializeConfirmPopup;
    RelativeLayout shadowLine;
    /**
     * Set when an animateView animation starts. It blocks only new show animations, not hide
     * animations.
     */
    boolean isRunning = false;

    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        mContext = this;
    }

    
    void setupViews() {
        // Stats must be loaded before showUsageSizes, which reads usageStats directly.
        scrollView.setOnTouchListener( new UsageDataTouchListener(this) );
        loadUsageStats();
        showUsageSizes();
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        openAlbumsIfNeeded();
    }

    
    void openAlbumsIfNeeded() {
        boolean loaded = AlbumDataManager.getInstance().needsSync();
        if ( loaded ) {
            if ( fromAlbums ) {
                openAlbumsFromSettings();
            }
            else {
                openAlbums();
            }
        }
    }

    
    void openAlbums() {
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
        AlbumsActivity_.intentBuilder( this ).withToRollUntidy( true ).withFlags( 67108864 ).start();
    }

    
    void openAlbumsFromSettings() {
        AlbumsActivity_.intentBuilder( this ).withShowProgress( true ).withFlags( 67108864 ).start();
    }

    
    private void loadUsageStats() {
        AlbumDataSource manager;
        manager = AlbumDataManager.getInstance();
        usageStats = manager.getAlbumSizes();
    }

    
    private void showUsageSizes() {
        // All three keys must be present, because each Long is unboxed. Example: a database of
        // 2,000,000 bytes and a cache of 500,000 bytes give an app size of 2,500,000 bytes passed
        // to formatFileSize. Each part is also formatted on its own for the description.
        Long photoSize = usageStats.get( "osphotosize" );
        Long tidyDbSize = usageStats.get( "tidydbize" );
        Long tidyCacheSize = usageStats.get( "tidycachesize" );
        photoSizeText.setText( FileUtil.formatFileSize( photoSize.longValue() ) );
        albumSizeText.setText( FileUtil.formatFileSize( tidyDbSize.longValue() + tidyCacheSize.longValue() ) );
        albumSizeDescText.setText( mContext.getResources()
                .getString( R.string.menu_settings_usage_data_app_desc, FileUtil.formatFileSize( tidyDbSize.longValue() ),
                FileUtil.formatFileSize( tidyCacheSize.longValue() ) ) );
    }

    
    public void closeUsageData() {
        finish();
        overridePendingTransition( R.anim.fade_in, R.anim.slide_out_down );
    }

    
    public void showInitializePopup() {
        initializePopup.show();
    }

    
    public void confirmInitialize() {
        // The confirm popup is shown before the first popup is hidden, so one step replaces the
        // other.
        initializeConfirmPopup.show();
        initializePopup.hide();
    }

    
    public void resetAllData() {
        AlbumDataSource manager;
        manager = AlbumDataManager.getInstance();
        // Data is cleared before the splash screen starts. The task is moved to the back only
        // after that start is issued.
        manager.clearData();
        // Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        int flags = 268468224;
        SplashActivity_.intentBuilder( this ).setFlags( flags ).start();
        moveTaskToBack( true );
    }

    
    public void callHelpView(View view) {
        // The tag holds two digits: help section, then help page
        String tag = view.getTag().toString();
        // Only the first two characters are read, so tag "23" opens section 2, page 3, and so does
        // "234". A tag shorter than two characters, or a non-digit in either place, throws.
        String sectionDigit = tag.substring(0, 1);
        String pageDigit = tag.substring(1, 2);
        int section = Integer.parseInt(sectionDigit);
        int page = Integer.parseInt(pageDigit);
        Menu_HelpViewActivity_.intentBuilder(mContext).setFromAlbums(fromAlbums).setCategoryCode(section).setTitleCode(page).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    
    final void animateView(View view, boolean show, int targetVisibility) {
        // && binds tighter than ||, so this reads: fade out a visible view when hiding, or fade in
        // a GONE view when showing and no animation is running. An INVISIBLE view never animates.
        // The listener receives targetVisibility for the end state.
        if (view.getVisibility() == View.VISIBLE && !show
                || view.getVisibility() == View.GONE && show && !isRunning) {
            isRunning = true;
            Animation ani = AnimationUtils.loadAnimation(mContext, show ? R.anim.fade_in : R.anim.fade_out);
            // With fillAfter false, the fade's last frame is not kept once the 200 ms animation
            // ends.
            ani.setDuration(200L);
            ani.setFillAfter(false);
            ani.setAnimationListener(new UsageDataAnimationListener(this, view, targetVisibility));
            view.startAnimation(ani);
        }
    }

    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean handled;
        if ( keyCode == 4 ) {
            // On back (key 4), the screen stays open when hideFirstVisible returns true and closes
            // only on a false result. The confirm popup is passed first.
            if ( !ViewUtils.hideFirstVisible( initializeConfirmPopup, initializePopup ) ) {
                closeUsageData();
            }
            handled = true;
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
