package com.jalnenex.tidyalbum.ui.binding;

import com.jalnenex.tidyalbum.ui.SplashActivity_;

/**
 * Init step of SplashActivity_.onCreate for view listeners. SplashActivity binds no listener (its
 * view-changed callback is registered by SplashActivity_ itself), so there is nothing to bind.
 */
public final class ListenerBinder {

	private ListenerBinder() {
	}

	public static void bind(SplashActivity_ activity) {
	}
}
