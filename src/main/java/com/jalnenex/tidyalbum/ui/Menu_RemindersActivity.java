/*
 * Shows and saves the reminder settings: whether the alarm is on and whether it is for new or
 * untidy photos. setupViews loads the stored theme settings into the toggle and the two check
 * boxes, then attaches the toggle listener. The view fields are package-visible so they can be
 * filled from outside before that call. The back key saves both values and finishes with result
 * code 2, and each start jumps to the albums list if the data needs a sync.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.myalbums.cn.R;

import java.util.HashMap;

public class Menu_RemindersActivity extends MenuBaseActivity {
    android.widget.ToggleButton alarmToggle;
    android.widget.RelativeLayout untidyPhotoLayout;
    android.widget.RelativeLayout newPhotoLayout;
    android.widget.CheckBox untidyPhotoIcon;
    android.widget.CheckBox newPhotoIcon;
    private HashMap<String, String> settings;
    private String alarmUse;
    private String alarmType;
    /**
     * Set by saveSettings and read by finishWithSave to choose the result code.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loading first means the toggle's setChecked calls happen before RemindersCheckedListener is
     * attached, so they do not trigger it.
     */
    void setupViews() {
        loadSettings();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the screen becomes visible, so it leaves for the albums list
        // whenever the data needs a sync.
        redirectIfLoggedIn();
    }

    void redirectIfLoggedIn(){
        if(AlbumDataManager.getInstance().needsSync()){
            openAlbums();
        }
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an albums activity already in the task and close
     * the activities stacked above it.
     */
    void openAlbums() {
            AlbumsActivity_.intentBuilder(this).withToRollUntidy(true)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
    }

    /**
     * Missing keys fall to defaults. A null "alarm.use" is not "n", so the alarm shows as on. Any
     * type other than "ut", null included, selects new photos.
     */
    private void loadSettings() {
        this.settings = AlbumDataManager.getInstance().getThemeSettings();
        this.alarmUse = this.settings.get("alarm.use");
        this.alarmType = this.settings.get("alarm.type");
        // set value
        setAlarmEnabled(!"n".equals(this.alarmUse));

        if ("ut".equals(this.alarmType)) {
            this.newPhotoIcon.setChecked(false);
            this.untidyPhotoIcon.setChecked(true);
        } else {
            // default new photo
            this.newPhotoIcon.setChecked(true);
            this.untidyPhotoIcon.setChecked(false);
        }
    }

    /**
     * Keeps the toggle's checked state, its on/off artwork and the visibility of both type rows in
     * step; when the alarm is off, the rows are GONE and take no space.
     */
    final void setAlarmEnabled(boolean enabled){
        if(enabled){
            this.alarmToggle.setBackgroundResource(R.drawable.menu_btn_switch_on);
            this.alarmToggle.setChecked(true);
            this.newPhotoLayout.setVisibility(View.VISIBLE);
            this.untidyPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            this.alarmToggle.setBackgroundResource(R.drawable.menu_btn_switch_off);
            this.alarmToggle.setChecked(false);
            this.newPhotoLayout.setVisibility(View.GONE);
            this.untidyPhotoLayout.setVisibility(View.GONE);
        }
    }
    
    private void bindListeners(){
        this.alarmToggle.setOnCheckedChangeListener(new RemindersCheckedListener(this));
    }

    /**
     * New photos wins if both boxes are checked, and with neither checked the type is saved as an
     * empty string. Both keys are written on every save.
     */
    private void saveSettings() {
        String alarmOnOff = alarmToggle.isChecked() ? "y" : "n";
        String alarmType = "";
        if(newPhotoIcon.isChecked()) {
            alarmType =  "np";
        } else if (untidyPhotoIcon.isChecked()){
            alarmType =  "ut";
        }

        AlbumDataSource dataManager = AlbumDataManager.getInstance();
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("alarm.use", alarmOnOff);
        fields.put("alarm.type", alarmType );
        dataManager.saveSettings(fields);
        changed = true;
    }

    /**
     * This method and selectUntidyPhotos keep exactly one of the two boxes checked.
     */
    public void selectNewPhotos(){
        this.newPhotoIcon.setChecked(true);
        this.untidyPhotoIcon.setChecked(false);
    }

    public void selectUntidyPhotos(){
        this.untidyPhotoIcon.setChecked(true);
        this.newPhotoIcon.setChecked(false);
    }

    /**
     * saveSettings sets changed just before, so the result code passed here is 2.
     */
    public void finishWithSave(){
        this.saveSettings();
        int resultType = changed ? 2 : RESULT_OK;
        setResult(resultType);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returning true consumes the back key, so the default handling does not finish the activity
     * again after finishWithSave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
