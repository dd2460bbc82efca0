/*
 * Mirrors the reminders switch into the activity. Each check-state change calls setAlarmEnabled
 * with the new state: true when checked, false when unchecked.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.CompoundButton;

class RemindersCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Menu_RemindersActivity activity;

    RemindersCheckedListener(Menu_RemindersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.setAlarmEnabled(true);
        } else {
            activity.setAlarmEnabled(false);
        }
    }
}
