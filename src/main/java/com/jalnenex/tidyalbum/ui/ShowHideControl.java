/*
 * Contract for components that can be shown and hidden on request.
 */
package com.jalnenex.tidyalbum.ui;

public interface ShowHideControl {

    public void show();
    public void hide();

}
