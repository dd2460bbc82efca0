/*
 * Indicator that shows the activity's root view at a given width and hides it with GONE, so the
 * view then takes no layout space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

class RollUntidyPanelController implements RollUntidyIndicator {
    final RollUntidyActivity activity;

    RollUntidyPanelController(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(int matrixWidth) {
        activity.rootView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = activity.rootView.getLayoutParams();
        // The existing layout params are edited and set back so the new width takes effect; the
        // view must already have layout params, or this throws NullPointerException.
        params.width = matrixWidth;
        activity.rootView.setLayoutParams(params);
    }

    @Override
    public void hide() {
        activity.rootView.setVisibility(View.GONE);
    }
}
