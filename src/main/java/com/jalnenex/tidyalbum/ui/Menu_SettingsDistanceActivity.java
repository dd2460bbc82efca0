/*
 * Settings screen for picking the distance unit. It shows the stored unit as one of two icons and
 * lets a tagged view switch between metric and imperial. On back it stores the chosen unit and
 * returns it to the caller. Each onStart checks whether album data needs a sync and, if so, opens
 * the albums screen with an extra chosen by launchedFromMain. The icon fields must be bound before
 * initDistanceUnit or selectDistanceType runs.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.myalbums.cn.R;

public class Menu_SettingsDistanceActivity
    extends MenuBaseActivity
{

    /**
     * Holds "m" or "i" once a type has been selected, and stays empty until then.
     */
    private String distanceUnitType = "";
    boolean launchedFromMain;
    ImageView metricIcon;
    ImageView imperialIcon;

    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    
    void initDistanceUnit() {
        // The stored string is mapped to an index and back, so an unknown or missing value ends up
        // as "m" with the metric icon shown.
        distanceUnitType = AlbumDataManager.getInstance().getLastSendId();
        int index = distanceTypeToIndex( distanceUnitType );
        selectDistanceType( index );
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible. When the album data needs a sync, it opens the
        // albums screen at once.
        openAlbumsIfNeeded();
    }

    
    void openAlbumsIfNeeded() {
        boolean loaded = AlbumDataManager.getInstance().needsSync();
        if ( loaded ) {
            // launchedFromMain decides which extra the albums screen gets: showProgress when true,
            // toRollUntidy when false.
            if ( launchedFromMain ) {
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

    
    public void setDisType( android.view.View view ) {
        // The view's tag must be a decimal number. Tag "2" selects imperial; a non-numeric tag
        // makes parseInt throw.
        int type = Integer.parseInt( view.getTag().toString() );
        selectDistanceType( type );
    }

    
    public void selectDistanceType( int i ) {
        // Both icons are hidden first, so exactly one is visible afterwards. Any index other than
        // 1 or 2 falls back to metric; for example, 0 or 7 both give "m".
        hideDistanceIcons();
        switch ( i ) {
            case 1:
                distanceUnitType = "m";
                metricIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                distanceUnitType = "i";
                imperialIcon.setVisibility(View.VISIBLE);
                break;
            default:
                distanceUnitType = "m";
                metricIcon.setVisibility(View.VISIBLE);
        }
    }

    
    private void hideDistanceIcons() {
        metricIcon.setVisibility(View.INVISIBLE);
        imperialIcon.setVisibility(View.INVISIBLE);
    }

    
    private int distanceTypeToIndex(String string) {
        int index;
        // Example: "i" gives 2, while "m", "", null or "km" all give 1. equals is called on the
        // literals, so null input is accepted.
        if ("m".equals(string)) {
            index = 1;
        }
        else {
            if ("i".equals(string)) {
                index = 2;
            }
            else {
                index = 1;
            }
        }
        return index;
    }

    
    public void saveDistanceAndFinish() {
        AlbumDataSource manager = AlbumDataManager.getInstance();
        // The unit is stored before finishing and also returned in the result intent; -1 is
        // Activity.RESULT_OK.
        manager.markSent(this.distanceUnitType);
        Intent intent = new Intent();
        intent.putExtra("distanceUnitType", this.distanceUnitType);
        setResult(-1, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean handled;
        // 4 is KeyEvent.KEYCODE_BACK. Back saves the current choice and closes, so leaving by back
        // keeps the selection.
        if ( keyCode == 4 ) {
            saveDistanceAndFinish();
            handled = true;
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
