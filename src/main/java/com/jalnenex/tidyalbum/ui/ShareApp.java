/*
 * Chooses share text for each target app. Every constant lists substrings that are matched against
 * the app's package or activity name. Each constant also holds one plain text resource and one
 * resource formatted with a photo count. forPackage tests the constants in declaration order and
 * falls back to ETC, whose empty list never matches.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;

import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

enum ShareApp {

	FACEBOOK(new String[]{ "facebook" }, R.string.sharephoto_album, R.string.sharephoto_tidy),
	TWITTER(new String[]{ "twitter" }, R.string.sharephoto_album_twitter, R.string.sharephoto_tidy_twitter),
	EMAIL(PhotoSharer.emailPackages, R.string.sharephoto_album_email, R.string.sharephoto_tidy),
	INSTAGRAM(new String[] {"instagram" }, R.string.sharephoto_album_instagram, R.string.sharephoto_tidy),
	ETC(new String[]{}, R.string.sharephoto_album, R.string.sharephoto_tidy);

	private String[] packageNames;
	private int albumTextRes;
	private int tidyTextRes;

	ShareApp(String[] packageNames, int albumTextRes, int tidyTextRes) {
		this.packageNames = packageNames;
		this.albumTextRes = albumTextRes;
		this.tidyTextRes = tidyTextRes;
	}

	private boolean matchesPackages(PackageItemInfo info) {
		for (String packageName : packageNames) {
			if (PhotoSharer.matchesPackage(info, packageName)) {
				return true;
			}
		}

		return false;
	}

	String getShareText(final Context context) {
		return context.getResources().getString(albumTextRes);
	}

	/**
	 * The count is formatted by StringHelper.formatNumber before it fills the resource's format
	 * argument.
	 */
	String getShareTextWithCount(final Context context, int numPhotos) {
		return context.getResources().getString(tidyTextRes, StringHelper.formatNumber(numPhotos));
	}

	/**
	 * Order decides ties: a name containing both "facebook" and "twitter" resolves to FACEBOOK,
	 * because that constant is checked first.
	 */
	static ShareApp forPackage(PackageItemInfo resInfo) {
		for (ShareApp app : ShareApp.values()) {
			if (app.matchesPackages(resInfo)) {
				return app;
			}
		}

		return ShareApp.ETC;
	}
}
