package com.jalnenex.tidyalbum.ui;

/**
 * Both overrides clear the owner's flags, so either one ends the snap-back.
 */
class SwipeResetListener extends com.a.a.c {
    final CardSwipeTouchListener owner;

    SwipeResetListener(CardSwipeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void b(com.a.a.a_2 animation) {
        owner.resetState();
    }

    @Override
    public void d(com.a.a.a_2 animation) {
        owner.resetState();
    }

}
