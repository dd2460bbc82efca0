/*
 * Settings screen that shows photo counts in three groups: untidy, tidy and archived. setupViews
 * reads the count map from the data manager once and writes the three counts. It swaps a group's
 * title and description for alternate strings when that group's count meets its condition. An
 * archived count of zero also shows the archive help link. Help links parse a two-digit tag into a
 * section and page, and each onStart opens the albums screen when album data needs a sync.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;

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

public class Menu_SettingsUsagePhotoActivity
    extends MenuBaseActivity
{

    TextView titleText;
    RelativeLayout topMenu;
    TextView untidyTitleText;
    TextView untidyDescText;
    TextView untidyCountText;
    TextView tidyTitleText;
    TextView tidyDescText;
    TextView tidyCountText;
    TextView archivedTitleText;
    TextView archivedDescText;
    TextView archivedCountText;
    BounceScrollView scrollView;
    private Context mContext;
    private HashMap<String, Long> usageStats;
    RelativeLayout archiveHelpLayer;
    boolean fromAlbums;
    RelativeLayout shadowLine;
    /**
     * Set when an animateView animation starts. It stops only new show animations, not hide
     * animations.
     */
    boolean isRunning = false;

    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    
    void setupViews() {
        scrollView.setOnTouchListener( new UsagePhotoTouchListener(this) );
        loadPhotoStats();
        showPhotoCounts();
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        openAlbumsIfNeeded();
    }

    
    void openAlbumsIfNeeded() {
        // needsSync decides whether to leave this screen at all. fromAlbums then picks
        // showProgress over toRollUntidy for the albums screen.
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

    
    private void loadPhotoStats() {
        AlbumDataSource manager;
        manager = AlbumDataManager.getInstance();
        usageStats = manager.getAlbumSizes();
    }

    
    private void showPhotoCounts() {
        // toString is called on each Long, so all three keys must be in the map.
        Long untidyPhotos = usageStats.get( "untidycount" );
        Long tidyPhotos = usageStats.get( "tidycount" );
        Long archivedPhotos = usageStats.get( "archivedcount" );
        untidyCountText.setText( untidyPhotos.toString() );
        tidyCountText.setText( tidyPhotos.toString() );
        archivedCountText.setText( archivedPhotos.toString() );
        // The texts only switch to the alternate strings and are never set back; this works
        // because the method runs once per layout through setupViews. Example: untidy 5, tidy 0,
        // archived 3 switches the untidy and tidy texts and leaves the archive texts and help
        // layer as the layout has them.
        if ( ( untidyPhotos != null ) && ( untidyPhotos > 0L ) ) {
            untidyTitleText.setText( R.string.menu_settings_usage_photos_untidyphotos_title2 );
            untidyDescText.setText( R.string.menu_settings_usage_photos_untidyphotos_desc2 );
        }
        if ( ( tidyPhotos != null ) && ( tidyPhotos.longValue() == 0L ) ) {
            tidyTitleText.setText( R.string.menu_settings_usage_photos_tidyphotos_title2 );
            tidyDescText.setText( R.string.menu_settings_usage_photos_tidyphotos_desc2 );
        }
        if ( ( archivedPhotos != null ) && ( archivedPhotos.longValue() == 0L ) ) {
            archivedTitleText.setText( R.string.menu_settings_usage_photos_archived_title2 );
            archivedDescText.setText( R.string.menu_settings_usage_photos_archived_desc2 );
            archiveHelpLayer.setVisibility(View.VISIBLE);
        }
    }

    
    public void closePhotoUsage() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    
    public void callHelpView(View view) {
        // The tag holds two digits: help section, then help page
        String tag = view.getTag().toString();
        // Only the first two characters are read, so tag "31" opens section 3, page 1. A tag
        // shorter than two characters, or a non-digit in either place, throws.
        String sectionDigit = tag.substring(0, 1);
        String pageDigit = tag.substring(1, 2);
        int section = Integer.parseInt(sectionDigit);
        int page = Integer.parseInt(pageDigit);
        
        Menu_HelpViewActivity_.intentBuilder(mContext).setFromAlbums(fromAlbums).setCategoryCode(section).setTitleCode(page).start();
        
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    
    final void animateView(View view, boolean show, int targetVisibility) {
        // && binds tighter than ||: fade out a visible view when hiding, or fade in a GONE view
        // when showing and no animation is running. An INVISIBLE view is left alone.
        // targetVisibility goes to the listener for the end state.
        if (view.getVisibility() == View.VISIBLE && !show
                || view.getVisibility() == View.GONE && show && !isRunning) {
            isRunning = true;
            Animation ani = AnimationUtils.loadAnimation(mContext, show ? R.anim.fade_in : R.anim.fade_out);
            ani.setDuration(200L);
            ani.setFillAfter(false);
            ani.setAnimationListener(new UsagePhotoAnimationListener(this, view, targetVisibility));
            view.startAnimation(ani);
        }
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // 4 is KeyEvent.KEYCODE_BACK. Back closes the screen directly, with no popup to dismiss
        // first.
        if (4 == keyCode) {
            closePhotoUsage();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
