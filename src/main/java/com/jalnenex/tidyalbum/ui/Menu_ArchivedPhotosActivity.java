/*
 * Lists archived photo groups, lets the user unarchive a selected group, and opens single photos
 * in the full-screen viewer. archiveManager holds the groups; refreshArchive reloads it, and
 * updateEmptyState either shows the empty view or attaches a new group adapter. After an unarchive
 * here, or a viewer result of code 2, the adapter's selection is reset, the list is redrawn, and
 * the screen closes once nothing is archived. archiveChanged then makes finish report result code
 * 2 to whoever started this screen.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

public class Menu_ArchivedPhotosActivity extends MenuBaseActivity {

	AlbumGroupStore archiveManager;
	
	Popup unarchivePopup;
	
	UpdateProgressLayout progressLayout;	

	ListView listView;

	Button unarchiveButton;

	TextView unarchiveTitle;
	
	RelativeLayout emptyView;
	
	Context mContext;
	ImageLoader imageLoader;
	
	LayoutInflater inflater;

	/**
	 * Filled from the reload extra. onResume uses it once and clears it before reloading.
	 */
	boolean reloadOnResume;
	private boolean archiveChanged;
	
	DisplayImageOptions imageOptions;
	private ArchivedPhotosGroupAdapter archiveAdapter;

	void initViews() {
		mContext = this;
		imageOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.build();
		imageLoader = ImageLoader.getInstance();
		refreshArchive();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryUtil.startSession(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Going through setIntent lets the subclass re-read the new intent's extras, and Android
		// delivers onNewIntent before the following onResume.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A requested reload takes the place of the sync check for that resume.
		if(reloadOnResume) {
			reloadOnResume = false;
			reload();
		}
		else {
			redirectToAlbumsIfEmpty();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.endSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties archiveManager when this screen is destroyed.
		archiveManager.clear();
		TidyAlbumApplication.releaseMemory();	
	}
	
	@Override
	public void finish() {
		setResult(archiveChanged ? 2 : RESULT_OK);
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	void redirectToAlbumsIfEmpty() {
		if(AlbumDataManager.getInstance().needsSync()) {
			launchAlbumsActivity();
		}
	}
	
	void launchAlbumsActivity() {
		AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}

	void refreshArchive() {
		archiveManager.reload();
		updateEmptyState();
	}

	final void openPhotoViewer(final int groupPosition, final int photoPosition) {
		// Request code 2 is matched in onActivityResult, and the viewer answers with result code 2
		// when it changed the archive.
		Menu_ArchivedPhotoActivity_.createIntent(mContext)
								.withGroupPosition(groupPosition)
								.withPhotoPosition(photoPosition)
								.startForResult(2);
	}

	final void showUnarchivePopup(int selectedPosition) {
		// The selected position is formatted into the popup's title string.
		unarchiveTitle.setText(mContext.getString(R.string.menu_archived_unarchive_title, selectedPosition));
		unarchivePopup.show();
	}

	void updateEmptyState() {
		if(archiveManager.hasNoItems()) {
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			emptyView.setVisibility(View.GONE);
			// A new adapter is built on every non-empty refresh; the old one is not reused.
			archiveAdapter = new ArchivedPhotosGroupAdapter(this);
			listView.setAdapter(archiveAdapter);
		}
	}

	private void reload() {
		archiveChanged = true;
		// -1 clears the group selection before the list is redrawn.
		archiveAdapter.selectedGroup = -1;
		archiveAdapter.notifyDataSetChanged();
		if(archiveManager.hasNoItems()) {
			finish();
		}
	}
	
	void onPhotoViewerResult(int resultCode, Intent data) {
		if (resultCode == 2) {
			reload();
		}
	}

	void startUnarchiveSelected() {
		unarchivePopup.hide();
		progressLayout.show(R.string.global_loading_unarchived);
		performUnarchive();
	}

	void performUnarchive() {
		archiveChanged = true;
		// Acts on the adapter's selectedGroup, so a group must already be selected; the store is
		// reloaded right after.
		archiveManager.archiveGroup(archiveAdapter.selectedGroup);	
		archiveManager.reload();
		// A fixed 500 ms pause keeps the progress overlay on screen.
		SystemClock.sleep(500);
		onUnarchiveFinished();
	}

	void onUnarchiveFinished() {
		progressLayout.hide();
		archiveAdapter.selectedGroup = -1;
		archiveAdapter.notifyDataSetChanged();
		if(archiveManager.hasNoItems()) {
			finish();
		}
	}
	
	public void close() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			// Back closes the unarchive popup if it is open; otherwise it leaves the screen.
			if(!ViewUtils.hideFirstVisible(unarchivePopup)) {
				finish();
			}
		}
		else {
			handled =  super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
