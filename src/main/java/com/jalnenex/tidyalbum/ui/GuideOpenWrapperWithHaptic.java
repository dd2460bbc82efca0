/*
 * Runs the wrapped open command, then starts the owner's popup frame animation. This is the same
 * sequence GuideOpenWrapper performs; next must be non-null.
 */
package com.jalnenex.tidyalbum.ui;

class GuideOpenWrapperWithHaptic implements Command {
    final AlbumPopupView owner;
    final Command next;

    GuideOpenWrapperWithHaptic(AlbumPopupView owner, Command openCallback) {
        this.owner = owner;
        this.next = openCallback;
    }

    @Override
    public void execute() {
        next.execute();
        owner.startFrameAnimation();
    }
}
