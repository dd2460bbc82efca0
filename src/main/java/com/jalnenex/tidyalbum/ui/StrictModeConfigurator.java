/*
 * In debug builds, installs a VM-wide StrictMode policy that detects every supported violation. It
 * also flags any listed activity class once more than one instance of it is alive. Violations are
 * only logged, so the app keeps running.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.jalnenex.tidyalbum.AppConfig;

class StrictModeConfigurator {

	static void enableStrictMode(final Context context) {
		// Release builds leave the default policy untouched; AppConfig.DEBUG is the only switch.
		if (AppConfig.DEBUG) {
			Log.d("StrictMode", "ENABLE STRICT MODE");
			// A limit of 1 means StrictMode reports whenever two instances of the same class are
			// alive at once, such as an old screen still referenced after a new one was created.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectAll()
					.setClassInstanceLimit(AlbumsActivity_.class, 1)
					.setClassInstanceLimit(AlbumActivity_.class, 1)
					.setClassInstanceLimit(AlbumPhotoActivity_.class, 1)
					.setClassInstanceLimit(AlbumActivity_.class, 1)
					.setClassInstanceLimit(AlbumCreateActivity_.class, 1)
					.setClassInstanceLimit(AlbumCreateMoveActivity_.class, 1)
					.setClassInstanceLimit(AlbumPhotoActivity_.class, 1)
					.setClassInstanceLimit(AlbumsActivity_.class, 1)
					.setClassInstanceLimit(AlbumSortActivity_.class, 1)
					.setClassInstanceLimit(Menu_ArchivedPhotoActivity_.class, 1)
					.setClassInstanceLimit(Menu_ArchivedPhotosActivity_.class,
							1)
					.setClassInstanceLimit(Menu_GoodiesActivity_.class, 1)
					.setClassInstanceLimit(Menu_HelpActivity_.class, 1)
					.setClassInstanceLimit(Menu_HelpViewActivity_.class, 1)
					.setClassInstanceLimit(Menu_NewAlbumActivity_.class, 1)
					.setClassInstanceLimit(Menu_RemindersActivity_.class, 1)
					.setClassInstanceLimit(Menu_SearchActivity_.class, 1)
					.setClassInstanceLimit(Menu_SettingsActivity_.class, 1)
					.setClassInstanceLimit(Menu_SettingsDistanceActivity_.class,
							1)
					.setClassInstanceLimit(
							Menu_SettingsUsageDataActivity_.class, 1)
					.setClassInstanceLimit(
							Menu_SettingsUsagePhotoActivity_.class, 1)
					.setClassInstanceLimit(Menu_ThemeActivity_.class, 1)
					.setClassInstanceLimit(PhotoInfoActivity_.class, 1)
					.setClassInstanceLimit(RollTidyActivity_.class, 1)
					.setClassInstanceLimit(
							RollTidyMemoriesActivity_.class, 1)
					.setClassInstanceLimit(RollUntidyActivity_.class, 1)
					.setClassInstanceLimit(
							RollUntidyPhotoActivity_.class, 1)
					.setClassInstanceLimit(SelectAlbumActivity_.class, 1)
					.setClassInstanceLimit(
							SelectAlbumToMoveActivity_.class, 1)
					.setClassInstanceLimit(SelectKeyPhotoActivity_.class, 1)
					.setClassInstanceLimit(SplashActivity_.class, 1)
					.setClassInstanceLimit(TutorialActivity_.class, 1)
					.penaltyLog().build());
		}
	}
}
