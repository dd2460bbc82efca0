/*
 * On any media error, swaps in the activity's fallback layout; returning true stops the player
 * from also calling completion.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

class TutorialVideoFailListener implements MediaPlayer.OnErrorListener {

    final TutorialActivity activity;

    TutorialVideoFailListener(final TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showFallbackLayout();
        return true;
    }

}
