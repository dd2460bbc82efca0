/*
 * Shows the photos of one archived group in a swipeable pager with slide-in top and bottom
 * toolbars, and lets the user unarchive, delete, inspect or share the current photo. initViews
 * uses groupPosition to pull the photo list from archiveManager, then builds the pager at
 * photoPosition. Unarchive and delete both go through refreshPhotosAfterChange and then
 * onUnarchiveComplete. That pair either finishes the screen when the last photo is gone, or
 * rebuilds the pager at a position kept inside the list. Once anything has changed, archiveChanged
 * makes finish report result code 2 to the caller instead of RESULT_OK.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

public class Menu_ArchivedPhotoActivity extends MenuBaseActivity {

	/**
	 * Static, so it holds the last orientation seen by any instance; onCreate, onResume and
	 * onConfigurationChanged refresh it.
	 */
	public static int orientation = Configuration.ORIENTATION_PORTRAIT;
	
	ViewPager photoPager;

	ViewGroup topEditLayer;

	ViewGroup bottomEditLayer;

	UpdateProgressLayout progressLayout;

	ImageView scaledImageView;
	
	PhotoShareBottomLayer shareLayer;
	
	Popup deletePopup;
	
	/**
	 * onScaleEnd sets these together from the gesture's focus point and rectangle, just before it
	 * starts the full-size load for the current photo.
	 */
	float scaleFocusX;
	float scaleFocusY;
	RectF scaleRect;
	
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	
	/**
	 * Lets toggleEditLayers pick the right animation, and makes hideEditLayers do nothing when the
	 * toolbars are already hidden.
	 */
	private boolean editLayersVisible;
	/**
	 * Set by refreshPhotosAfterChange after any unarchive or delete. finish turns it into result
	 * code 2, and openArchivedPhotos passes it on as the reload flag.
	 */
	private boolean archiveChanged;

	Context mContext;

	/**
	 * Index of the archived group inside archiveManager; it selects which photo list every action
	 * here works on.
	 */
	int groupPosition;

	/**
	 * Index into photoList of the photo that info, share, delete and unarchive act on;
	 * refreshPhotosAfterChange keeps it inside the list after a removal.
	 */
	int photoPosition;

	AlbumGroupStore archiveManager;

	ArrayList<Photo> photoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		orientation = getResources().getConfiguration().orientation;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Checked on every start, so a pending sync sends the user back to the albums screen.
		redirectToAlbumsIfEmpty();
	}

	void redirectToAlbumsIfEmpty() {
		if(AlbumDataManager.getInstance().needsSync()) {
			launchAlbumsActivity();
		}
	}

	void launchAlbumsActivity() {
		// CLEAR_TOP closes the screens above an albums activity that is already in the task,
		// instead of stacking a new one on top.
		AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		orientation = getResources().getConfiguration().orientation;
		// The share targets are rebuilt only while the share layer is open, so its icons match the
		// send history when the screen returns to the front.
		if(shareLayer.getVisibility()==View.VISIBLE) {
			refreshShareHistory();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	    // 1 and 2 are the values of ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE; any other
	    // orientation leaves the field unchanged.
	    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	    	orientation = 1;
	    else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
	    	orientation = 2;
	}
	
	/**
	 * Needs groupPosition and archiveManager already set, because the photo list is fetched here
	 * before the pager is built.
	 */
	void initViews() {
		
		mContext = this;
		
		shareLayer.hideSAndEButtons();
		shareLayer.setBottomLayerCallback(new ArchivedPhotoToolbarListener(this));
		
		imageOptions = PhotoViewImageLoader.createDisplayOptions();
		
		imageLoader = ImageLoader.getInstance();
		photoList = (ArrayList<Photo>) archiveManager.getItems(groupPosition);
		Log.d("ARCHIVEDPHOTO", "groupPosition:" + groupPosition + " photoPosition:" + photoPosition + " photoList.size:" + photoList.size());
		
		// Keeps one neighbouring page alive on each side; the 25 dp margin is converted to pixels
		// for the screen density.
		photoPager.setOffscreenPageLimit(1);
		photoPager.setPageMargin(DensityUtil.dpToPx(25));
		photoPager.setOnPageChangeListener(new ArchivedPhotoPageListener(this)); 
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PhotoViewImageLoader.clearCache();
		ViewCleaner.clean(this.getWindow().getDecorView());
		TidyAlbumApplication.releaseMemory();
	}

	@Override
	public void finish() {
		// Result code 2 tells the archived-photos list that its data changed and must be reloaded.
		setResult(archiveChanged ? 2 : RESULT_OK);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.finish();
	}
	
	private ArchivedPhotoPagerAdapter pagerAdapter;
	/**
	 * Builds a fresh adapter over the current photoList and jumps to photoPosition without a
	 * scroll animation. It runs again after each change so the pager matches the reloaded list.
	 */
	private void initPager() {
		pagerAdapter = new ArchivedPhotoPagerAdapter(this);
		photoPager.setAdapter(pagerAdapter);
		photoPager.setCurrentItem(photoPosition, false);
		showEditLayers();
		showPhoto(photoPosition, true);
	}

	/**
	 * The loader gets the page position, the URL, the transition flag and LOW_THRESHOLD as given.
	 * Only a non-null bitmap is handed on to setPhotoBitmap.
	 */
	void showPhoto(int position, boolean transition) {
		final Photo photo = photoList.get(position);
		final Bitmap bitmap = PhotoViewImageLoader.loadLargeImage(photoPager, position, photo.url, transition, LOW_THRESHOLD);
		if(bitmap!=null) {
			setPhotoBitmap(photo.url, bitmap);
		}
	}

	final void clearScaledImage() {
		if(scaledImageView != null) {
			scaledImageView.setImageDrawable(null);
		}
	}
	
	void setPhotoBitmap(final String url, final Bitmap bitmap) {
		PhotoViewImageLoader.displayLargeImage(photoPager, url, bitmap);
	}

	/**
	 * Shows both toolbars and sets the flag without checking it first, unlike toggleEditLayers.
	 */
	void showEditLayers() {
		AnimationHelper.slideToZeroDelayed(mContext, topEditLayer, true);
		AnimationHelper.slideToZero(mContext, bottomEditLayer, true);
		editLayersVisible = true;
	}

	final void toggleEditLayers() {
		if(editLayersVisible) {
			AnimationHelper.slideOutUp(mContext, topEditLayer);
			AnimationHelper.slideOutDown(mContext, bottomEditLayer);
			editLayersVisible = false;
		}
		else {
			AnimationHelper.slideToZeroDelayedDefault(mContext, topEditLayer);
			AnimationHelper.slideToZeroDefault(mContext, bottomEditLayer);
			editLayersVisible = true;
		}
	}

	final void hideEditLayers() {
		if(editLayersVisible) {
			AnimationHelper.slideOutUp(mContext, topEditLayer);
			AnimationHelper.slideOutDown(mContext, bottomEditLayer);
			editLayersVisible = false;
		}
	}

	void openArchivedPhotos() {
		Menu_ArchivedPhotosActivity_.createIntent(mContext).withReload(archiveChanged).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	void openPhotoInfo() {
		String photoId = photoList.get(photoPosition).id;
		PhotoInfoActivity_.createHelper(mContext).setFromAlbums(false).setPhotoId(photoId).start();
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	void startUnarchive() {
		progressLayout.show(R.string.global_loading_unarchived);
		performUnarchive();
	}

	void performUnarchive() {
		// Measured before the item is removed: a size of 1 here means the list is about to become
		// empty, so the screen will close instead of rebuilding the pager.
		boolean lastPhoto = (photoList.size() == 1);
		archiveManager.archiveItem(groupPosition, photoPosition);
		refreshPhotosAfterChange(lastPhoto);
		// A fixed 500 ms pause before completion keeps the progress overlay on screen.
		SystemClock.sleep(500);
		onUnarchiveComplete(lastPhoto);
	}

	/**
	 * Shared ending for unarchive and delete. It hides the overlay, then either finishes, or frees
	 * memory and rebuilds the pager at the adjusted photoPosition.
	 */
	void onUnarchiveComplete(boolean lastPhoto) {
		progressLayout.hide();
		if(lastPhoto) {
			finish();
		}
		else {
			TidyAlbumApplication.releaseMemory();
			initPager();
		}
	}

	/**
	 * Example: with 5 photos and photoPosition 4, removing that photo leaves 4, so photoPosition
	 * becomes 3. Removing photo 2 instead keeps photoPosition at 2, which now points to the next
	 * photo. When lastPhoto is true the list is not fetched again, because the screen is about to
	 * finish.
	 */
	private void refreshPhotosAfterChange(boolean lastPhoto) {
		archiveChanged = true;
		archiveManager.reload();		
		if(!lastPhoto) {
			photoList = (ArrayList<Photo>) archiveManager.getItems(groupPosition);
			if(photoPosition>=photoList.size()) {
				photoPosition = photoList.size() - 1;
			}
		}
	}

	void showDeletePopup() {
		deletePopup.show();
	}
	
	public void confirmDelete() {
		deletePopup.setVisibility(View.GONE);
		progressLayout.show(R.string.global_loading_delete);
		deleteCurrentPhoto();
	}

	public void deleteCurrentPhoto() {
		boolean lastPhoto = (photoList.size() == 1);
		// The current photo is wrapped in a one-element list for removeAlbums, with null as the
		// second argument.
		final Photo photo = photoList.get(photoPosition);
		final ArrayList<Photo> photosToRemove = new ArrayList<Photo>();
		photosToRemove.add(photo);
		AlbumDataManager.getInstance().removeAlbums(photosToRemove, null);
		refreshPhotosAfterChange(lastPhoto);
		onUnarchiveComplete(lastPhoto);
	}
	
	public void onShareClicked() {
		showShareOptions();
	}	

	/**
	 * With no send history the photo goes straight to the general share action; otherwise the
	 * recent targets are listed in the share layer first.
	 */
	void showShareOptions() {
		final List<String> targets = AlbumDataManager.getInstance().getSendHistory();
		if(targets.isEmpty()) {
			shareCurrentPhoto();
		}
		else {
			showShareTargets(targets);
			shareLayer.show();
		}
	}
	
	void showShareTargets(List<String> targets) {
		// The old icons are cleared first, so an empty result leaves the layer with no history
		// icons.
		shareLayer.clearFunctionIcons();
		List<IconAndText> iconList = PhotoSharer.loadShareTargets(mContext, targets);
		if(!iconList.isEmpty()) {
			for (IconAndText icon : iconList) {
				// Each icon gets its own listener bound to that icon.
				icon.setOnClickListener(new ArchivedPhotoItemClickListener(this, icon));
			}
			shareLayer.setSendHistoryIcons(iconList);
		}
	}
	
	void recordShareHistory(String sendActivity) {
		AlbumDataManager.getInstance().removeFromHistory(sendActivity);
	}
	
	void refreshShareHistory() {
		final List<String> targets = AlbumDataManager.getInstance().getSendHistory();
		showShareTargets(targets);
	}

	public void shareCurrentPhoto() {
		final Photo photo = photoList.get(photoPosition);
		PhotoSharer.shareSingleImage(this, photo.url);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the delete popup or the share layer if one is visible, and leaves the
		// screen only when neither was open. Other keys go to the superclass.
		boolean handled = true;
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			if(!ViewUtils.hideFirstVisible(deletePopup, shareLayer)) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}
		else {
			handled =  super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	final static float LOW_THRESHOLD = 0.8f;
	
	public void onScaleBegin(View view) {
		Log.d("PHOTOVIEW", "DO SCALE BEGIN");
		// Hides the overlay image view while a pinch is in progress.
		scaledImageView.setVisibility(View.INVISIBLE);
	}
	
	public void onScaleEnd(View view, float focusX, float focusY, RectF rect) {
		Log.d("PHOTOVIEW", "DO SCALE END");
		Photo photo =  photoList.get(photoPosition);
		if(photo!=null) {
			scaleFocusX = focusX;
			scaleFocusY = focusY;
			scaleRect = rect;
			// Tags the overlay view with the photo's position at the moment the load starts.
			scaledImageView.setTag(photoPosition);
			new ArchivedPhotoLoadTask(this, (ImageView) view).execute(photo.url);
		}
	}
	
}
