/*
 * Shows the overlay guide after the first global layout, then unregisters itself so it runs only
 * once.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.ViewTreeObserver;

class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AlbumsActivity activity;

    OneShotLayoutListener(AlbumsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onGlobalLayout() {
        activity.showOverlayGuide();
        // Removal goes through albumGrid's observer, so the listener must have been registered
        // there.
        this.activity.albumGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
