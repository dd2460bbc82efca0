/*
 * Receives swipe progress and results, keyed by the card's data position.
 */
package com.jalnenex.tidyalbum.ui;

public interface SwipeCallback {

    void onMoveToAlbum(int position);

    void onArchive(int position);

    void onSwipeMoved(int position, float distance);

    void onSwipeEnded();
}
