package com.jalnenex.tidyalbum.ui.toolbar;

import com.jalnenex.tidyalbum.ui.SplashActivity_;

/**
 * Init step of SplashActivity_.onCreate for the action bar. The splash screen has no action bar or
 * options menu, so there is nothing to bind.
 */
public final class ToolbarBinder {

	private ToolbarBinder() {
	}

	public static void bind(SplashActivity_ activity) {
	}
}
