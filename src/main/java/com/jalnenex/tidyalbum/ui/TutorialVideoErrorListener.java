/*
 * On any media error, shows the activity's fallback layout and returns true, so the player treats
 * the error as handled.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

class TutorialVideoErrorListener implements MediaPlayer.OnErrorListener {

    final TutorialActivity activity;

    TutorialVideoErrorListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showFallbackLayout();
        return true;
    }

}
