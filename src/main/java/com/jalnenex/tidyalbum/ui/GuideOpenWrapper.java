/*
 * Runs the wrapped open command first, then asks the owner to start its popup image's frame
 * animation; next must be non-null.
 */
package com.jalnenex.tidyalbum.ui;

class GuideOpenWrapper implements Command {
    final AlbumPopupView owner;
    final Command next;

    GuideOpenWrapper(AlbumPopupView owner, Command openCallback) {
        this.owner = owner;
        this.next = openCallback;
    }

    @Override
    public void execute() {
        next.execute();
        owner.startFrameAnimation();
    }
}
