/*
 * Keeps the favorite toggle's background in step with its checked state: the switch-on drawable
 * when checked, switch-off otherwise. It changes only the look here, and saving happens elsewhere.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.CompoundButton;

import com.myalbums.cn.R;

class SettingsFirstSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final Menu_SettingsActivity activity;

    SettingsFirstSwitchListener(Menu_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.favoriteToggle.setBackgroundResource(R.drawable.menu_btn_switch_on);
        } else {
            activity.favoriteToggle.setBackgroundResource(R.drawable.menu_btn_switch_off);
        }

    }
}
