/*
 * On any media error, switches the activity to its fallback layout and returns true, so the player
 * treats the error as handled.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

class TutorialLastVideoErrorListener implements MediaPlayer.OnErrorListener {

    final TutorialActivity activity;

    TutorialLastVideoErrorListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showFallbackLayout();
        return true;
    }

}
