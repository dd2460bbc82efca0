/*
 * Shows the photos of one archived group in a grid, lets the user select them by touch, and then
 * unarchive or delete them, or delete the whole group. initialize builds the column map and image
 * options, loads the data and slides in the bottom bar. When the store has items, setupPhotoList
 * attaches a GroupPhotoGridAdapter and a GroupTouchSelectionListener to the grid. Every selection
 * change goes through the adapter and then updateSelectionUi, which keeps selectMode, allSelected
 * and the button states in line with the selected count. Every data change ends in
 * refreshAfterChange, which reloads and then leaves for RollUntidy, finishes, or redraws the grid
 * and leaves select mode.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.List;

public class Menu_ArchivedPhotosGroupActivity extends Activity {
    
    Context mContext;
    
	/**
	 * True while at least one photo is selected. Only updateSelectionUi sets it, and
	 * showDeletePopup and showUnarchivePopup check it before opening.
	 */
	private boolean selectMode;
	RelativeLayout layout_buttons_dummy, layout_buttons, scroller;
	SelectableListView archivedPhotoGroupGrid;
	TextView titleText, titleTop, photoSelectedCount, allSelectText;
	TextView unarchiveButton, selectPhotosButton, selectPhotosCancelButton;
	ImageButton closeButton;
	ImageView removeButton;
	RelativeLayout layout_buttons_bottom_delete, layout_buttons_bottom;
	RelativeLayout emptyLayout;
	Popup unarchivePopup, layout_popup_photos_delete_all, layout_popup_photodelete;
	TextView unarchivePopupTitle;
	UpdateProgressLayout progress_layout;
	
	/**
	 * Index of this screen's group in groupDataSource, passed to every data call. The subclass
	 * sets it from the groupPosition extra.
	 */
	int groupPosition;
	
	AlbumGroupStore groupDataSource;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	/**
	 * Maps each photo view id in a grid row to its column offset. SparseIntArray.get returns 0 for
	 * an id that is not in the map.
	 */
	private SparseIntArray photoIndexMap;
	GroupTouchSelectionListener selectionTouchListener;
	LayoutInflater inflater;
	
	View placeholderView = null;

	// accessors for the helper classes that work on this activity
	static void access$2000(Menu_ArchivedPhotosGroupActivity activity, int startIndex, int endIndex, boolean isSelected) {
		// Gives code outside this class a way into the private range selection, which also redraws
		// the grid and updates the counters.
		activity.setPhotoSelected(startIndex, endIndex, isSelected);
	}

	static void access$2200(Menu_ArchivedPhotosGroupActivity activity, View itemView, int position, Photo photo) {
		// Gives code outside this class a way to start the private tap handling for one grid cell.
		activity.bindPhotoClick(itemView, position, photo);
	}

	private void emptyInit(){
		// intentionally empty
	}
	
	void initialize(){
		
		mContext = this;
		
		AppUiHelper.init(mContext);
		
	    // Column offsets read by computePosition: photoImage1 to photoImage4 map to 0 to 3. The
	    // map must exist before the grid can take touches.
	    photoIndexMap = new SparseIntArray();
	    photoIndexMap.put(R.id.photoImage1, 0); 
	    photoIndexMap.put(R.id.photoImage2, 1); 
	    photoIndexMap.put(R.id.photoImage3, 2); 
	    photoIndexMap.put(R.id.photoImage4, 3); 
	    
	    // Images are subsampled by powers of two and cached in memory and on disc. They are
	    // decoded as RGB_565, which uses two bytes per pixel instead of four. Each view is cleared
	    // before a load, so a reused cell does not show its previous photo.
	    displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
	    
	    imageLoader = ImageLoader.getInstance();
	    
	    emptyInit();
	    
	    loadData();
	    
	    // The bar used outside select mode slides up into view at start. setSelectMode later swaps
	    // it with layout_buttons_bottom.
	    slideIn(layout_buttons_bottom_delete, true);
	}
	
	@Override
    protected void onStart() {
		super.onStart();
		// Runs on every start. When the album data needs a sync, the user is sent to the albums screen
		// instead of staying here.
		goToAlbumsIfNeeded();
    }

	void goToAlbumsIfNeeded(){
    	if(AlbumDataManager.getInstance().needsSync()){
    		openAlbums();
    	}
    }
    
    void openAlbums(){
    	// With FLAG_ACTIVITY_CLEAR_TOP, when an albums screen is already in the task, the
    	// activities above it, this one included, are closed.
    	AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TidyAlbumApplication.releaseMemory();
    }

	void loadData(){
    	// reload runs first so that updateView sees current data. In the subclass this whole
    	// method runs on a background thread, and updateView is posted back to the main thread.
    	groupDataSource.reload();
    	updateView();
    }
	
	void updateView(){
		// When the store has no items, the grid is never set up and adapter stays null.
		if(!groupDataSource.hasNoItems()){
			setupPhotoList();
			showButtonsLayout();	
		}
	}

	void closeIfEmpty(boolean isEmpty) {
		// Hides the progress shown by the confirm methods on both branches.
		progress_layout.hide();
		
		if(isEmpty){
			// This group has no photos left, so the screen closes. finish reports result 2 because
			// photoRemoved is already set.
			finish();
		}else{
			TidyAlbumApplication.releaseMemory();
			// The group still has photos: the grid is redrawn with the reloaded data, and leaving
			// select mode clears the selection and resets the labels.
			adapter.notifyDataSetChanged();
			setSelectMode(false);	
		}
	}
	
	void openRollUntidy(){
		progress_layout.hide();
		
		RollUntidyActivity_.createHelper(this).setShowAndUpdateSetupMenu(true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}
	
	private boolean photoRemoved;
    private void refreshAfterChange() {
    	// Set before either branch, so finish reports the change however the screen is left.
    	// Nothing resets it.
    	photoRemoved = true;
    	
    	boolean emptyFlag;
		groupDataSource.reload();
		// When hasNoItems reports true, nothing is left in the store and the user is sent to
		// RollUntidy.
		if(groupDataSource.hasNoItems()){
			openRollUntidy();
		}else{
	    	// Only this group's size decides between finishing and redrawing. For example,
	    	// deleting the last 3 of 3 photos gives size 0, so the screen finishes.
	    	emptyFlag = groupDataSource.getGroupSize(groupPosition)==0;
	    	if (!emptyFlag) {
		    	// Clears the adapter's selection before the redraw, so positions that no longer
		    	// exist are not left selected.
		    	adapter.setAllSelected(false);
	    	}
		    closeIfEmpty(emptyFlag);
		}
	}
	
	private GroupPhotoGridAdapter adapter = null;
	
	private void bindPhotoClick(View itemView, int position, Photo photo) {
		AnimationHelper.bounceItem(itemView, new GroupPhotoAnimationListener(this, position, itemView));		
	}
	
	void handleActivityResult(int resultCode, Intent data) {
    	// Only result code 2, the same code this screen's finish uses for removed photos, triggers
    	// a refresh. Other codes are ignored.
    	switch (resultCode) {
		case 2:
			refreshAfterChange();
			break;
		}
	}

	final void toggleSelection(int position, AlbumImageView photoImageView) {
	    if(adapter.isSelected(position)){
	    	setItemSelected(position, photoImageView, false);
	    }else{
	    	setItemSelected(position, photoImageView, true);
	    }
	}

	private void setItemSelected(int position, AlbumImageView photoImageView, boolean isSelected) {
	    if(isSelected){
	        adapter.selectPosition(position);
	        // A single toggle updates only this view and does not call notifyDataSetChanged,
	        // unlike range changes.
	        photoImageView.setSelectedWithInvalidate(true);			        			        	
	    }else{
	        adapter.deselectPosition(position);
	        photoImageView.setSelectedWithInvalidate(false);			        			        	
	    }
	    // Runs after the adapter change, so the count it reads includes this toggle.
	    updateSelectionUi();
	}

	final boolean isSelected(int position) {
		return adapter.isSelected(position);
	}
	
	// each grid row holds three photos
	final int computePosition(int gridRowIndex, int viewId) {
		// Example: row 2 with view photoImage2 gives 2 * 3 + 1 = 7.
		return gridRowIndex * 3 + photoIndexMap.get(viewId);
	}

	private void setPhotoSelected(int startIndex, int endIndex, boolean isSelected) {
	    if(isSelected){
	    	adapter.selectRange(startIndex, endIndex);
	    }else{
	    	adapter.deselectRange(startIndex, endIndex);
	    }
	    // A range can cover many cells, so the whole grid is redrawn instead of single views.
	    adapter.notifyDataSetChanged();
	    updateSelectionUi();
	}
	
	private void setupPhotoList() {
		// Fallback lines at 22% and 78% of the screen height, for example 220 and 780 on a 1000 px
		// screen. They are kept if reading view positions throws.
		int scrollTopLine = (int) (AppConfig.screenHeight * 0.22);
		int scrollBottomLine = (int) (AppConfig.screenHeight * 0.78);
		try {
			int[] bottomDeleteLocation = new int[2];
			int[] bottomTabsLocation = new int[2];
			layout_buttons_dummy.getLocationInWindow(bottomDeleteLocation);
			layout_buttons_bottom_delete.getLocationInWindow(bottomTabsLocation);
			
			// Window y coordinates from index 1: the top line is 50 dp below the bottom edge of
			// layout_buttons_dummy, and the bottom line is 50 dp above the top of
			// layout_buttons_bottom_delete.
			scrollTopLine = bottomDeleteLocation[1] + layout_buttons_dummy.getHeight() + DensityUtil.dpToPx(50);
			scrollBottomLine = bottomTabsLocation[1] - DensityUtil.dpToPx(50);
			
			Log.d("SCROLL", "scrollTopLine::>" + scrollTopLine);
			Log.d("SCROLL", "scrollBottomLine::>" + scrollBottomLine);
			
	    } catch (Exception e) {
	    	Log.e("Menu_ArchivedPhotosGroupActivity", e.getMessage(),e);
	    }    
		
		TidyAlbumApplication.releaseMemory();
        selectionTouchListener = new GroupTouchSelectionListener(this, scrollTopLine, scrollBottomLine);
        
		adapter = new GroupPhotoGridAdapter(this);
        // The current selectable value goes to the listener and the grid, so both start in the
        // same mode.
        selectionTouchListener.setSelectable(selectable);
        
		archivedPhotoGroupGrid.setAdapter(adapter);
		archivedPhotoGroupGrid.setOnTouchListener(selectionTouchListener);
		archivedPhotoGroupGrid.setSelectable(selectable);
		archivedPhotoGroupGrid.setVerticalFadingEdgeEnabled(false);
		archivedPhotoGroupGrid.setHorizontalFadingEdgeEnabled(false);
		
		archivedPhotoGroupGrid.setOnScrollListener(new GroupScrollListener(this));	
		
		List<Photo> items = groupDataSource.getItems(groupPosition);
		// A null or empty list hides the grid with INVISIBLE, which keeps its layout space, and
		// shows emptyLayout instead.
		if(items!=null && items.size()>0){
			emptyLayout.setVisibility(View.GONE);
		}else{
			archivedPhotoGroupGrid.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
    }
	
	private void updateSelectionUi() {
	    // Compares the group's photo count with the selected count to pick the label. For example,
	    // 4 of 4 selected shows deselect all, and 3 of 4 shows select all.
	    int size = groupDataSource.getItems(groupPosition).size();
	    int selectCount = adapter.getSelectedCount();
	    
	    if(selectCount>0){
	        // The plural form is chosen by selectCount, and the shown number is formatted by
	        // StringHelper.
	        String count = mContext.getResources().getQuantityString(R.plurals.photo_selected_count, selectCount, StringHelper.formatNumber(selectCount));
	        photoSelectedCount.setText(count);    	        		
	        selectMode = true;
	        
	        // Unarchive is drawn at full alpha with a selection and at 0.5 without one. The remove
	        // icon switches between its on and off images.
	        unarchiveButton.setAlpha(1f);
	        removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_on);
	        
	        if(size==selectCount){
	        	allSelected = true;
	        	allSelectText.setText(R.string.album_edit_deselect_all);
	        }else{
	        	allSelected = false;
	        	allSelectText.setText(R.string.album_edit_select_all);
	        }
	    }else{
	        photoSelectedCount.setText(R.string.album_edit_select_photos);    	        		
	        selectMode = false;
	        
	        unarchiveButton.setAlpha(0.5f);
	        removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_off);
	    	allSelected = false;    	        		
	        allSelectText.setText(R.string.album_edit_select_all);
	    }		
	}
	
	private void showButtonsLayout(){
		layout_buttons.setVisibility(View.VISIBLE);
		titleTop.setVisibility(View.GONE);
		scroller.setVisibility(View.VISIBLE);
		
	}
	
	private void setAllSelected(boolean isAllSelected){
		// Does nothing until setupPhotoList has created the adapter.
		if(adapter!=null){
			adapter.setAllSelected(isAllSelected);
			adapter.notifyDataSetChanged();
			updateSelectionUi();
		}
	}
	
	private void setSelectMode(boolean isSelectModeEnabled){		
		if(isSelectModeEnabled){
			// Entering select mode only turns on touch selection. selectMode stays false until
			// updateSelectionUi sees a selected photo.
			selectable = true;
			
			closeButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			titleTop.setVisibility(View.GONE);
			
			selectPhotosButton.setVisibility(View.GONE);
			photoSelectedCount.setVisibility(View.VISIBLE);
			selectPhotosCancelButton.setVisibility(View.VISIBLE);
									
			// The two bottom bars swap: the normal bar slides out downward and the select-mode bar
			// slides up.
			slideOut(layout_buttons_bottom_delete, false);
			slideIn(layout_buttons_bottom, true);
			
		}else{
			
			photoSelectedCount.setText(R.string.album_edit_select_photos);
			photoSelectedCount.setVisibility(View.GONE);
			selectPhotosCancelButton.setVisibility(View.GONE);
						
			closeButton.setVisibility(View.VISIBLE);			
			titleText.setVisibility(View.VISIBLE);
			// titleTop comes back only when the grid is scrolled away from the top. scrollToTop
			// hides it again.
			if (archivedPhotoGroupGrid.getScrollY() > 0) {
				titleTop.setVisibility(View.VISIBLE);
			}
			selectPhotosButton.setVisibility(View.VISIBLE);
						
			slideOut(layout_buttons_bottom, false);
			slideIn(layout_buttons_bottom_delete, true);					
			// Leaving select mode clears every selection, and updateSelectionUi resets the count
			// text, the buttons and allSelected.
			setAllSelected(false);
			selectable = false;			
		}
		
		// The touch listener and the grid both receive the new mode after the views have changed.
		selectionTouchListener.setSelectable(selectable);
		archivedPhotoGroupGrid.setSelectable(selectable);
	}
	
	boolean selectable = false;
	
	private boolean allSelected = false; 
	
    private void slideIn(View view, boolean toUp) {    	
        int resId = toUp ? R.anim.slide_in_up : R.anim.slide_in_down;
        // The view is made INVISIBLE before animating, and its final visibility is left to
        // GroupViewShowAnimationListener. With setFillAfter(false), no transform remains after the
        // animation ends.
        view.setVisibility(View.INVISIBLE);
        
        Animation anim = AnimationUtils.loadAnimation(this, resId);
        anim.setFillAfter(false);
        // setDuration replaces the duration given in the animation resource with 500 ms.
        anim.setDuration(500);
        anim.setAnimationListener(new GroupViewShowAnimationListener(this, view));
        view.startAnimation(anim);
    }
    
    private void slideOut(View view, boolean toUp) {
        int resId = toUp ? R.anim.slide_out_up : R.anim.slide_out_down;
        
        Animation anim = AnimationUtils.loadAnimation(this, resId);
        anim.setFillAfter(false);
        anim.setDuration(500);
        anim.setAnimationListener(new GroupViewHideAnimationListener(this, view));
        view.startAnimation(anim);
    }	
		
	@Override
	public void finish() {
		// result 2 tells the caller that photos were removed
		setResult(photoRemoved ? 2 : Activity.RESULT_OK);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.finish();
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes a visible popup when hideFirstVisible returns true. Otherwise it
			// leaves select mode, or finishes when not selecting. The key is consumed in every
			// case.
			if (!ViewUtils.hideFirstVisible(unarchivePopup, layout_popup_photos_delete_all, layout_popup_photodelete)) {
				if (selectable) {
					endSelectMode();
				} else {
					finish();
				}	
			}
			eventConsumed = true;
		} else {
			eventConsumed = super.onKeyDown(keyCode, event);			
		}
		
		return eventConsumed;
	}

	public void startSelectMode() {
		setSelectMode(true);
	}
	
	public void endSelectMode() {
		setSelectMode(false);
	}
		
	public void close() {
		finish();
	}
	
	public void exit() {
		finish();
	}
	
	public void scrollToTop() {
		AnimationHelper.fadeOutGoneDefault(mContext, titleTop);
		// Jumps straight to the first row without smooth scrolling.
		archivedPhotoGroupGrid.setSelectionFromTop(0, 0);		
	}
	
	public void toggleSelectAll() {
		// When the adapter is still null, setAllSelected does nothing, but the label and flag
		// still flip here.
		if(allSelected){
			setAllSelected(false);
			allSelectText.setText(R.string.album_edit_select_all);
	    	allSelected = false;			
		}else{
			setAllSelected(true);
			allSelectText.setText(R.string.album_edit_deselect_all);
	    	allSelected = true;			
		}
	}	
	
	public void showDeleteAllPopup() {
		layout_popup_photos_delete_all.show();
	}
	
	public void confirmDeleteAll() {
		// The progress stays up until closeIfEmpty or openRollUntidy hides it after the data
		// change.
		layout_popup_photos_delete_all.setVisibility(View.GONE);
		progress_layout.show(R.string.global_loading_delete);
		deleteAllPhotos();		
	}
	
	public void deleteAllPhotos() {
    	groupDataSource.deleteGroup(groupPosition);
    	// Blocks the calling thread for 500 ms. The subclass runs this method on
    	// BackgroundExecutor, so the main thread is not the one paused.
    	SystemClock.sleep(500);
    	refreshAfterChange();
	}

	public void showDeletePopup() {
		// The popup opens only when at least one photo is selected.
		if(selectMode){
			layout_popup_photodelete.show();
		}
	}
	
	public void confirmDeleteSelected() {
		layout_popup_photodelete.hide();
		progress_layout.show(R.string.global_loading_delete);
		deleteSelectedPhotos();		
	}
	
	public void deleteSelectedPhotos() {
    	groupDataSource.deleteSelected(groupPosition, adapter.getSelectedPositions());
    	SystemClock.sleep(500);
    	refreshAfterChange();
	}
	
	public void showUnarchivePopup() {
		if(selectMode){
	        // The selected count fills the title format. For example, 3 selected photos puts 3
	        // into the title.
	        int selectCount = adapter.getSelectedPositions().size();
	        unarchivePopupTitle.setText(mContext.getString(R.string.menu_archived_unarchive_title, selectCount));
	        unarchivePopup.show();
	    }
	}
	
	void confirmUnarchive() {
		unarchivePopup.hide();
		progress_layout.show(R.string.global_loading_unarchived);
		unarchiveSelectedPhotos();
		
	}	
	
	public void unarchiveSelectedPhotos() {
    	// Applies the store change to the selected positions, then pauses and refreshes the same
    	// way the delete paths do.
    	groupDataSource.archiveSelected(groupPosition, adapter.getSelectedPositions());
    	SystemClock.sleep(500);
    	refreshAfterChange();
	}
		
}
