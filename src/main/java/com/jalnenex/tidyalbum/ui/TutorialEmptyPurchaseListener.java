package com.jalnenex.tidyalbum.ui;

import com.a.a.b;

/**
 * Implements b with all four callbacks empty, so attaching it triggers nothing.
 */
class TutorialEmptyPurchaseListener implements b {

    final TutorialActivity activity;

    TutorialEmptyPurchaseListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(com.a.a.a_2 animator) {

    }

    @Override
    public void b(com.a.a.a_2 animator) {

    }

    @Override
    public void a(com.a.a.a_2 animator) {

    }

    @Override
    public void c(com.a.a.a_2 animator) {

    }

}
