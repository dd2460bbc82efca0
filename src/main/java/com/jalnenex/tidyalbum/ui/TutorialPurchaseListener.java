package com.jalnenex.tidyalbum.ui;

import com.a.a.b;

/**
 * Implements b, where only callback b acts: it calls hideLogoAfterDelay. The other three callbacks
 * are left empty.
 */
class TutorialPurchaseListener implements b {

    final TutorialActivity activity;

    TutorialPurchaseListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(com.a.a.a_2 animator) {

    }

    @Override
    public void b(com.a.a.a_2 animator) {
        activity.hideLogoAfterDelay();
    }

    @Override
    public void a(com.a.a.a_2 animator) {

    }

    @Override
    public void c(com.a.a.a_2 animator) {

    }

}
