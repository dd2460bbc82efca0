/*
 * Shows album usage, storage and the distance unit, holds two album toggles, and opens sub-screens
 * for usage data, usage photos and the distance unit. setupViews fills the usage and storage text
 * from the album sizes. It then sets the toggles from the saved status settings before attaching
 * their listeners, and shows the unit label. The back key saves both toggles as "y" or "n" and
 * finishes. launchedFromMain chooses how the screen leaves for the albums list when a sync is
 * needed, and it is passed to each sub-screen.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.myalbums.cn.R;

import java.util.HashMap;

public class Menu_SettingsActivity extends MenuBaseActivity {
    /**
     * Album sizes keyed by names such as "untidycount"; replaced on each showUsageStats.
     */
    private HashMap<String, Long> usageCounts;
    private HashMap<String, String> settingValues;
    android.widget.ToggleButton favoriteToggle;
    android.widget.ToggleButton allPhotoToggle;

    android.widget.TextView distanceText;
    android.widget.TextView usageText;
    android.widget.TextView storageText;
    private Context mContext;
    /**
     * Package-visible so it can be set from outside; false unless set.
     */
    boolean launchedFromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    // called after content view set
    void setupViews() {
        showUsageStats();
        bindToggles();
        showDistanceUnit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        redirectIfLoggedIn();
    }

    void redirectIfLoggedIn() {
        if(AlbumDataManager.getInstance().needsSync()){
            // Opened from the albums menu, it returns with showProgress. Otherwise it returns to the untidy roll.
            if (launchedFromMain){
                openAlbumsFiltered();
            } else {
                openAlbums();
            }
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this).withToRollUntidy(true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Same as openAlbums except that it sets withShowProgress instead of withToRollUntidy. Both
     * clear the activities above an existing albums activity.
     */
    void openAlbumsFiltered() {
        AlbumsActivity_.intentBuilder(this).withShowProgress(true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * getLastSendId supplies the unit code as stored, and distanceUnitLabel turns it into text.
     */
    private void showDistanceUnit() {
        String unitType = AlbumDataManager.getInstance().getLastSendId();
        String unitText = this.distanceUnitLabel(unitType);
        this.distanceText.setText(unitText);
    }

    /**
     * The three counts are unboxed when summed, so each must be in the map. Storage shows
     * osphotosize, then tidydbize plus tidycachesize added before formatting. Example: counts 10,
     * 5 and 2 show "17" followed by the usage-unit string.
     */
    private void showUsageStats() {
        this.usageCounts = AlbumDataManager.getInstance().getAlbumSizes();

        Long untidy = this.usageCounts.get("untidycount");
        Long tidy = this.usageCounts.get("tidycount");
        Long archived = this.usageCounts.get("archivedcount");

        Long osSize = this.usageCounts.get("osphotosize");
        Long db = this.usageCounts.get("tidydbize");
        Long cacheSize = this.usageCounts.get("tidycachesize");

        Long count = untidy + tidy + archived;
        this.usageText.setText(count.toString() + " " + getResources().getString(R.string.menu_settings_usage_unit).toString());
        this.storageText.setText(FileUtil.formatFileSize(osSize) + " + " +
                        FileUtil.formatFileSize(db + cacheSize)
        );
    }

    /**
     * Matching "y" ignores case, so "Y" turns a toggle on, and anything else, null included, turns
     * it off. The listeners go on only after setChecked, so loading the values does not trigger
     * them.
     */
    private void bindToggles() {
        this.settingValues = AlbumDataManager.getInstance().getStatusSettings();

        // read saved settings

        String allPhotoVal = this.settingValues.get("setting.albums.allphoto");
        String favVal = this.settingValues.get("setting.albums.favorite");
        // set toggle values by settings
        if("y".equalsIgnoreCase(favVal)) {
            favoriteToggle.setChecked(true);
            favoriteToggle.setBackgroundResource(R.drawable.menu_btn_switch_on);
        } else {
            favoriteToggle.setChecked(false);
            favoriteToggle.setBackgroundResource(R.drawable.menu_btn_switch_off);
        }

        if("y".equalsIgnoreCase(allPhotoVal)) {
            allPhotoToggle.setChecked(true);
            allPhotoToggle.setBackgroundResource(R.drawable.menu_btn_switch_on);
        } else {
            allPhotoToggle.setChecked(false);
            allPhotoToggle.setBackgroundResource(R.drawable.menu_btn_switch_off);
        }

        // set toggle listeners
        favoriteToggle.setOnCheckedChangeListener(new SettingsFirstSwitchListener(this));
        allPhotoToggle.setOnCheckedChangeListener(new SettingsSecondSwitchListener(this));
    }

    /**
     * Both keys are written even when unchanged, and the screen finishes right after the update
     * call.
     */
    public void saveToggles() {
        HashMap<String, String> toSave = new HashMap<String, String>();
        if (favoriteToggle.isChecked()){
            toSave.put("setting.albums.favorite", "y");
        } else {
            toSave.put("setting.albums.favorite", "n");
        }

        if (allPhotoToggle.isChecked()){
            toSave.put("setting.albums.allphoto", "y");
        } else {
            toSave.put("setting.albums.allphoto", "n");
        }
        // save
        AlbumDataManager.getInstance().updateSettings(toSave);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    
    public void openUsageData(){
        Menu_SettingsUsageDataActivity_.intentBuilder(mContext).setFromAlbums(launchedFromMain).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public void openUsagePhoto(){
        Menu_SettingsUsagePhotoActivity_.intentBuilder(mContext).setFromAlbums(launchedFromMain).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * The distance screen is started for a result with request code 1.
     */
    public void openDistanceUnit(){
        Menu_SettingsDistanceActivity_.intentBuilder(mContext).setFromAlbums(launchedFromMain).startForResult(1);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * On RESULT_OK, data must not be null, since getExtras is called on it. A missing
     * "distanceUnitType" gives null, which distanceUnitLabel shows as meters.
     */
    void onDistanceResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if(extras != null){
                String unitType = (String) extras.get("distanceUnitType");
                String uniText = this.distanceUnitLabel(unitType);
                this.distanceText.setText(uniText);
            }
        }
    }

    /**
     * Only "i" gives the mile label; "m" and any other code, null included, give meters. Example:
     * "i" gives the mile string, and "x" gives the meter string.
     */
    private String distanceUnitLabel(String unitType){
        String unitText = "m".equals(unitType) ?
                getResources().getString(R.string.menu_settings_distance_unit_meter).toString() :
                "i".equals(unitType) ? getResources().getString(R.string.menu_settings_distance_unit_mile).toString()
                        : getResources().getString(R.string.menu_settings_distance_unit_meter).toString();
        return unitText;
    }

    /**
     * The back key saves instead of taking the default path; returning true stops super from
     * finishing the activity again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveToggles();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
