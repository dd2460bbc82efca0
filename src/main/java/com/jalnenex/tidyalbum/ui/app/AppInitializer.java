package com.jalnenex.tidyalbum.ui.app;

import com.jalnenex.tidyalbum.ui.SplashActivity_;

/**
 * Init step of SplashActivity_.onCreate for injected beans and application fields. SplashActivity
 * has none, so there is nothing to set.
 */
public final class AppInitializer {

	private AppInitializer() {
	}

	public static void initialize(SplashActivity_ activity) {
	}
}
