/*
 * Runnable that, each time it runs, passes its stored RollUntidyActivity_ to the static
 * invokeSuperBindCardAdapter helper and nothing more.
 */
package com.jalnenex.tidyalbum.ui;

class BindCardAdapterRunnable implements Runnable {
    final RollUntidyActivity_ activity;

    BindCardAdapterRunnable(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void run() {
        RollUntidyActivity_.invokeSuperBindCardAdapter(this.activity);
    }
}
