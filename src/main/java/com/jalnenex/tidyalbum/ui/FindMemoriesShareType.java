/*
 * Maps a short share code to two string resources, one for apps whose package or activity name
 * contains "twitter" and one for every other app. fromCode finds the type by its exact code, and
 * getShareText then resolves the text for a given target app. Only FAR, HERE and RANDOM pass the
 * date string as a format argument; the seven AGO_ types use their resource text as it stands.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;

import com.myalbums.cn.R;

enum FindMemoriesShareType {
	AGO_FIRST("ol", R.string.findmemories_share_first_twitter, R.string.findmemories_share_first, false),
	AGO_1YEAR("1y", R.string.findmemories_share_1year_twitter, R.string.findmemories_share_1year, false),
	AGO_2YEAR("2y", R.string.findmemories_share_2year_twitter, R.string.findmemories_share_2year, false),
	AGO_3YEAR("3y", R.string.findmemories_share_3year_twitter, R.string.findmemories_share_3year, false),
	AGO_1MONTH("1m", R.string.findmemories_share_1month_twitter, R.string.findmemories_share_1month, false),
	AGO_2MONTH("2m", R.string.findmemories_share_2month_twitter, R.string.findmemories_share_2month, false),
	AGO_3MONTH("3m", R.string.findmemories_share_3month_twitter, R.string.findmemories_share_3month, false),
	FAR("ff", R.string.findmemories_share_far_twitter, R.string.findmemories_share_far, true),
	HERE("hh", R.string.findmemories_share_hear_twitter, R.string.findmemories_share_hear, true),
	RANDOM("ra", R.string.findmemories_share_random_twitter, R.string.findmemories_share_random, true);

	private String code;
	private boolean withDate;
	private int twitterTextRes;
	private int textRes;

	FindMemoriesShareType(String code,
						  int twitterTextRes,
						  int textRes,
						  boolean withDate) {
		this.code = code;
		this.twitterTextRes = twitterTextRes;
		this.textRes = textRes;
		this.withDate = withDate;
	}

	String getCode() {
		return code;
	}

	/**
	 * Codes are compared with equals, so matching is case-sensitive. A null or unknown code
	 * matches no constant and ends in IllegalArgumentException, which escapes into the PhotoSharer
	 * methods that call this.
	 */
	static FindMemoriesShareType fromCode(String code) {
		for (FindMemoriesShareType type : FindMemoriesShareType.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}

		throw new IllegalArgumentException("not found matched type :" + code);
	}

	String getShareText(Context context,
						PackageItemInfo packageInfo,
						String shareType,
						String shareDate) {
		String shareMessage;
		// The twitter test lower-cases both the package name and the component name, so an
		// activity whose name contains "Twitter" in any case gets twitterTextRes.
		if (PhotoSharer.matchesPackage(packageInfo, "twitter")) {
			if (withDate) {
				shareMessage = context.getResources().getString(twitterTextRes, shareDate);
			} else {
				shareMessage = context.getResources().getString(twitterTextRes);
			}
		} else {
			if (withDate) {
				shareMessage = context.getResources().getString(textRes, shareDate);
			} else {
				shareMessage = context.getResources().getString(textRes);
			}
		}
		return shareMessage;
	}
}
