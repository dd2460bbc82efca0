/*
 * Popup close callback that writes a debug log line and then calls the activity's checkUntidy each
 * time the menu closes.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;

class RollTidyMemoriesMenuCloseListener
        implements PopupCloseCallback {

    RollTidyMemoriesMenuCloseListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    public void onClose() {
        Log.d("ROLL_TIDYMEMORIES", "ONMENUCLOSE checkUntidy");
        activity.checkUntidy();
    }

    final RollTidyMemoriesActivity activity;
}
