/*
 * Builds Android share, edit and set-as intents for photos and plain text. The chooser methods
 * query the package manager with a template intent and build one explicit intent for each resolved
 * activity, with text chosen for that app by ShareApp or FindMemoriesShareType. They then pass the
 * list to ChooserActivity_ through startChooser. The ViaIcon and ViaTarget methods launch one app
 * directly, using a ShareTarget that loadShareTargets stored as the tag of an IconAndText.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSharer {

	static final String[] emailPackages = { "email", "android.gm" };

	public static void shareSingleImage(Activity activity, String photoPath) {
		List<String> photoPaths = new ArrayList<>();
		photoPaths.add(photoPath);
		shareImages(activity, photoPaths);
	}

	public static void shareImages(Activity activity, List<String> photoPaths) {
		int numPhotos = photoPaths.size();
		// An empty list returns here, before createShareIntent is called, because that method
		// creates no intent for a count of zero.
		if (numPhotos == 0) {
			return;
		}

		// The template is used only for the query: with two or more photos the listed apps are
		// those that accept SEND_MULTIPLE, and with one photo those that accept SEND.
		Intent intent = createShareIntent(numPhotos);
		List<Intent> extraIntents = new ArrayList<>();

		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

		// If no app accepts the intent, the method does nothing and no chooser is shown.
		if (!list.isEmpty()) {
			for (ResolveInfo resInfo : list) {
				Intent extraIntent = createShareIntent(numPhotos);

				Log.d("PhotoSender", "PACKAGE:" + resInfo.activityInfo.packageName + " ACTIVITY:"
							+ resInfo.activityInfo.name);

				// The text depends on the app: a package containing "twitter" gets the twitter
				// album text, and a package matching nothing gets the ETC text.
				ShareApp app = ShareApp.forPackage(resInfo.activityInfo);

				extraIntent.putExtra(Intent.EXTRA_TEXT, app.getShareText(activity));
				// Several paths go in as a Uri list under EXTRA_STREAM, and a single path goes in
				// as one Uri, to match the action createShareIntent chose.
				if (photoPaths.size() > 1) {
					ArrayList<Uri> uris = new ArrayList<>();
					for(String photoPath : photoPaths) {
						uris.add(UriUtils.parseUri(photoPath));
					}

					extraIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
				} else if (photoPaths.size() == 1) {
					extraIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPaths.get(0)));
				}

				// Setting the component pins each intent to the activity the query returned, so
				// the chooser starts exactly that app with its own text.
				extraIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
				extraIntents.add(extraIntent);
			}

			startChooser(activity, extraIntents);
		}
	}

	/**
	 * Attaches exactly one photo; numPhotos only fills the count in the text. For example, 12
	 * gives the text for twelve photos while one image is sent.
	 */
	public static void shareImageWithText(Activity activity, String photoPath, int numPhotos) {
		Intent intent = createShareIntent(1);
		List<Intent> extraIntents = new ArrayList<>();

		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

		if (!list.isEmpty()) {
			for (ResolveInfo resInfo : list) {
				Intent extraIntent = createShareIntent(1);

				ShareApp app = ShareApp.forPackage(resInfo.activityInfo);

				extraIntent.putExtra(Intent.EXTRA_TEXT, app.getShareTextWithCount(activity, numPhotos));
				extraIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPath));
				extraIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));

				extraIntents.add(extraIntent);
			}

			startChooser(activity, extraIntents);
		}
	}

	/**
	 * Shares one photo straight to the app stored in info's tag, with no chooser. info must carry
	 * a ShareTarget, as loadShareTargets sets it, or the cast fails.
	 */
	public static void shareImageViaIcon(final Activity activity, final String photoPath,
			final int numPhotos, IconAndText info) {
		Intent intent = createShareIntent(1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		ShareTarget target = (ShareTarget) info.getTag();

		intent.setComponent(new ComponentName(target.packageName, target.activityName));
		PackageItemInfo pkg = new PackageItemInfo();
		pkg.packageName = target.packageName;
		pkg.name = target.activityName;
		// A bare PackageItemInfo built from the stored names lets ShareApp.forPackage classify the
		// target the same way it classifies a query result.
		ShareApp app = ShareApp.forPackage(pkg);
		intent.putExtra(Intent.EXTRA_TEXT, app.getShareTextWithCount(activity, numPhotos));
		intent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPath));

		// Start failures, such as the target app no longer resolving, are logged and dropped, so
		// the caller gets no signal.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.w("PhotoSender", e);
		}
	}

	/**
	 * Works like shareImageWithText, but the text comes from FindMemoriesShareType. shareType must
	 * be one of that type's codes, and dateType fills the date for the types that use one.
	 */
	public static void shareImageWithShareText(Activity activity,
											   String photoPath,
											   String shareType,
											   String dateType) {
		Intent intent = createShareIntent(1);
		List<Intent> extraIntents = new ArrayList<>();

		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

		if (!list.isEmpty()) {
			for (ResolveInfo info : list) {
				Intent extraIntent = createShareIntent(1);
				// An unknown code throws on the first resolved app, so no chooser starts.
				FindMemoriesShareType type = FindMemoriesShareType.fromCode(shareType);
				extraIntent.putExtra(Intent.EXTRA_TEXT, type
														.getShareText(activity, info.activityInfo, shareType, dateType));
				extraIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPath));
				extraIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));

				extraIntents.add(extraIntent);
			}

			startChooser(activity, extraIntents);
		}
	}

	/**
	 * Direct-launch counterpart of shareImageWithShareText. An unknown shareType throws before the
	 * try block, so only failures from startActivity are caught.
	 */
	public static void shareImageViaIconWithText(final Activity activity,
												 String photoPath,
												 String shareType,
												 String dateType,
												 IconAndText info) {
		Intent intent = createShareIntent(1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		ShareTarget target = (ShareTarget) info.getTag();

		intent.setComponent(new ComponentName(target.packageName, target.activityName));
		PackageItemInfo pkg = new PackageItemInfo();
		pkg.packageName = target.packageName;
		pkg.name = target.activityName;

		FindMemoriesShareType type = FindMemoriesShareType.fromCode(shareType);
		intent.putExtra(Intent.EXTRA_TEXT, type.getShareText(activity, pkg, shareType, dateType));
		intent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPath));

		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.w("PhotoSender", e);
		}
	}

	/**
	 * Shares plain text only. Each text/plain handler gets text chosen by app: twitter is checked
	 * first, then the email packages, and every other app gets the general text.
	 */
	public static void shareText(final Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		List<Intent> extraIntents = new ArrayList<>();

		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

		if (!list.isEmpty()) {
			for (ResolveInfo resInfo : list) {
				Intent extraIntent = new Intent(Intent.ACTION_SEND);
				extraIntent.setType("text/plain");

				String text;

				if (matchesPackage(resInfo.activityInfo, "twitter")) {
					text = activity.getResources().getString(
							R.string.menu_help_sharefriends_twitter);
				} else if (matchesPackage(resInfo.activityInfo, emailPackages)) {
					text = activity.getResources().getString(
							R.string.menu_help_sharefriends_etc);
					// Only email apps get a subject line; their body text is the same as the
					// fallback's.
					extraIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(
							R.string.menu_help_sharefriends_email_subject));
				} else {
					text = activity.getResources().getString(
							R.string.menu_help_sharefriends_etc);
				}

				extraIntent.putExtra(Intent.EXTRA_TEXT, text);
				extraIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));

				extraIntents.add(extraIntent);
			}

			startChooser(activity, extraIntents);
		}
	}

	/**
	 * toArray with a zero-length Parcelable array returns a correctly sized Parcelable[] holding
	 * the intents, which ChooserActivity_ receives under EXTRA_INITIAL_INTENTS.
	 */
	private static void startChooser(Activity activity, List<Intent> initialIntents) {
		Intent chooserIntent = new Intent(activity, ChooserActivity_.class);
		Parcelable[] arrayOfParcelable = new Parcelable[0];
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toArray(arrayOfParcelable));
		activity.startActivity(chooserIntent);
		activity.overridePendingTransition(R.anim.menu_slide_in_right, R.anim.fade_out);
	}

	/**
	 * setFlags grants the chosen editor read access to the photo's Uri and also replaces any other
	 * flags on the intent.
	 */
	public static void editImage(Activity activity, String photoPath) {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("image/*");
		intent.setDataAndType(UriUtils.parseUri(photoPath), "image/*");
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, "Select app"));
	}

	public static void setAsPhoto(Activity activity, String photoPath) {
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(UriUtils.parseUri(photoPath), "image/*");
		intent.putExtra("mimeType", "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.photo_function_setas)));
	}

	/**
	 * numPhotos must be at least 1: a value above 1 gives SEND_MULTIPLE, exactly 1 gives SEND, and
	 * 0 or less creates no intent.
	 */
	private static Intent createShareIntent(int numPhotos) {
		Intent intent = null;

		if (numPhotos > 1) {
			intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		} else if (numPhotos == 1) {
			intent = new Intent(Intent.ACTION_SEND);
		}

		intent.setType("image/*");
		return intent;
	}

	/**
	 * Returns true if any pattern is a substring of the lower-cased package name or component
	 * name. Patterns are not lower-cased, so only lower-case patterns can match; for example,
	 * "twitter" matches a package containing "Twitter".
	 */
	static boolean matchesPackage(PackageItemInfo packageInfo, String... patterns) {
		boolean matches = false;

		for (String pattern : patterns) {
			if (packageInfo.packageName.toLowerCase().contains(pattern)
					|| packageInfo.name.toLowerCase().contains(pattern)) {
				matches = true;
				break;
			}
		}

		return matches == true;
	}

	/**
	 * Turns activity names into icon-and-label views for apps that accept an image SEND, in the
	 * order of shareTargets. Names with no resolved activity are skipped, and an empty list
	 * returns an empty result without a query.
	 */
	public static List<IconAndText> loadShareTargets(Context context, List<String> shareTargets) {
		List<IconAndText> targets = new ArrayList<>();

		if (!shareTargets.isEmpty()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			final PackageManager pm = context.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

			if (!list.isEmpty()) {
				for (String targetName : shareTargets) {
					for (ResolveInfo resInfo : list) {
						// Matching uses the exact activity name. The break moves on to the next
						// name after the first match, so a name repeated in shareTargets yields
						// repeated entries.
						if (resInfo.activityInfo.name.equals(targetName)) {
							IconAndText iconAndText = new IconAndText(context);
							ShareApp app = ShareApp.forPackage(resInfo.activityInfo);
							ShareTarget tag = new ShareTarget();
							tag.packageName = resInfo.activityInfo.packageName;
							tag.activityName = resInfo.activityInfo.name;
							// shareImagesViaTarget later sends this album text as EXTRA_TEXT.
							tag.message = app.getShareText(context);

							Log.d("PhotoSender", "ICON package:" + tag.packageName + " activity:" + tag.activityName);

							iconAndText.setTag(tag);
							iconAndText.setText(resInfo.loadLabel(pm));
							iconAndText.setImageDrawable(resInfo.loadIcon(pm));

							targets.add(iconAndText);

							break;
						}
					}
				}
			}
		}

		return targets;
	}

	public static void shareImageViaTarget(final Activity activity,
										   final String photoPath,
										   IconAndText info) {
		List<String> photoPaths = new ArrayList<>();
		photoPaths.add(photoPath);
		shareImagesViaTarget(activity, photoPaths, info);
	}

	/**
	 * Sends the photos directly to the tag's target with the message stored by loadShareTargets.
	 * photoPaths must not be empty, because createShareIntent needs a count of at least 1.
	 */
	public static void shareImagesViaTarget(final Activity activity,
											final List<String> photoPaths,
											IconAndText info) {
		Intent intent = createShareIntent(photoPaths.size());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		ShareTarget target = (ShareTarget) info.getTag();
		intent.setComponent(new ComponentName(target.packageName, target.activityName));
		intent.putExtra(Intent.EXTRA_TEXT, target.message);

		if (photoPaths.size() > 1) {
			ArrayList<Uri> uris = new ArrayList<>();
			for(String photoPath : photoPaths) {
				uris.add(UriUtils.parseUri(photoPath));
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		} else if (photoPaths.size() == 1) {
			intent.putExtra(Intent.EXTRA_STREAM, UriUtils.parseUri(photoPaths.get(0)));
		}

		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.w("PhotoSender", e);
		}
	}
}
