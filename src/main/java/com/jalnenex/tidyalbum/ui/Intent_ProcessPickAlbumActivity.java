/*
 * Shows one album's header and its photos in a grid so the user can pick photos, and sets a
 * cancelled result when the back key closes it. onCreate only derives sizes from the screen
 * height. The subclass fills the view fields, albumId and isMulti, and then calls loadData.
 * loadData loads the album record and its photos, sizes and fills the header, then starts
 * InitViewsTask. setupGrid builds the adapter and DragSelectTouchListener from layoutType, so
 * resolveLayoutType must run before it; enterSelectMode and updateSelectionCount rely on the
 * adapter and controller that setupGrid creates.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class Intent_ProcessPickAlbumActivity extends Activity {
	
	ImageView albumThumbBg;
	ImageView albumKeyPhotoBg;
	ImageView albumThumb;
	ImageView keyPhotoBlurBg;
	ImageView keyPhotoBlurBottom;
	RelativeLayout keyPhotoBgLayout;
	RelativeLayout albumScrollerLayout;
	RelativeLayout bottomButtonsLayout;
	TextView albumInfoText;
	TextView albumTitle;
	TextView albumTitleTop;
	TextView allSelectText;
	TextView photoSelectedCount;
	TextView selectPhotosButton;
	RelativeLayout buttonsLayout;
	RelativeLayout keyPhotoLayout;
	SelectableListView albumGrid;
	RelativeLayout albumInfoLayout;
	LinearLayout albumInfoLayer;
	RelativeLayout albumImageLayout;
	RelativeLayout overblurLayout;
	ImageButton closeAlbumButton;
	RelativeLayout emptyLayout;
	RelativeLayout dummyButtonsLayout;
	
	/**
	 * Filled from the launching intent's extras by the subclass; albumId selects the album that
	 * loadAlbum reads and stays null when that extra is absent.
	 */
	Long photoId = null;
	String isMulti;
	Long albumId;
	Context mContext;
	AlbumItem album;
	/**
	 * Starts as an empty list so it stays non-null if loadPhotos finds no album; onDestroy sets it
	 * to null.
	 */
	ArrayList<MediaEntry> photos = new ArrayList<MediaEntry>();
	PhotoGridListAdapter adapter;
	View headerSpacer=null;
	private View footerSpacer = null;
	private boolean allSelected=false;
	DragSelectTouchListener selectionController;
	/**
	 * Whether touches select photos; the value is pushed to both selectionController and
	 * albumGrid, which must agree.
	 */
	boolean selectable=false;
	boolean scrollEnabled=false;
	/**
	 * These sizes are derived in onCreate from AppConfig.screenHeight: on a 1920 px screen
	 * smallSpacing is 192, keyPhotoHeight 768 and headerHeight 576, while bottomPadding is 40 dp
	 * in pixels.
	 */
	private double smallSpacing = 0;
	double keyPhotoHeight = 0;
	double headerHeight = 0;
	private double bottomPadding = 0;
	int buttonHeight=0;
	int albumInfoHeight=0;
	private String layoutType;
	private int selectedIndex=-1;
	int columnCount=0;
	int lastPosition = 0;
	/**
	 * Created by the field initializer, so it exists before onCreate and is attached to the grid
	 * in setupGrid.
	 */
	BounceScrollListener bounceListener = new OverScrollZoomListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		AppUiHelper.init(mContext);
		// Sizes must be ready here because the subclass sets the content view, and so reaches
		// bindAlbumViews, only after this method returns.
		buttonHeight = DensityUtil.dpToPx(76);
		albumInfoHeight = DensityUtil.dpToPx(92);
		smallSpacing = AppConfig.screenHeight*0.1;
		keyPhotoHeight = AppConfig.screenHeight *0.4;
		headerHeight = keyPhotoHeight - smallSpacing;
		bottomPadding = DensityUtil.dpToPxFloat(40);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.album = null;
		this.photos = null;
		TidyAlbumApplication.releaseMemory();
	}
	
	/**
	 * Called by the subclass once the views are bound; the header is filled synchronously before
	 * InitViewsTask is started.
	 */
	void loadData() {
		refreshContent();
		InitViewsTask task = new InitViewsTask(Intent_ProcessPickAlbumActivity.this);
		task.execute();	
	}
	
	private void refreshContent() {
		// Order matters: loadPhotos reads the album's type and bindAlbumViews reads its fields,
		// and loadAlbum sets both.
		loadAlbum();
		loadPhotos();
		bindAlbumViews();
	}
	
	private void loadAlbum() {
		album = AlbumDataManager.getInstance().getPhotoById(albumId);
	}

	/**
	 * Two special album types map to fixed source ids: "lda" reads items for 1, "ldf" reads items
	 * for 2, and any other type reads albumId. With no album, photos keeps its previous value.
	 */
	private void loadPhotos() {
		AlbumDataSource db = AlbumDataManager.getInstance();
		if (album!=null) {
			if ("lda".equals(album.type)) {
				photos = db.getItemsFor(1L);
			} else if ("ldf".equals(album.type)) {
				photos = db.getItemsFor(2L);
			} else {
				photos = db.getItemsFor(albumId);
			}
		}
	}

	private void bindAlbumViews(){
		// The key photo background and layout both take keyPhotoHeight, the blur layer extends
		// bottomPadding further, and both button bars are smallSpacing tall; on a 1920 px screen
		// at density 2 (40 dp = 80 px), the blur layer is 768 + 80 = 848 px.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)keyPhotoBgLayout.getLayoutParams();
		layoutParams.height  =(int) keyPhotoHeight;
		keyPhotoBgLayout.setLayoutParams(layoutParams);
		layoutParams = (RelativeLayout.LayoutParams)keyPhotoLayout.getLayoutParams();
		layoutParams.height  =(int) keyPhotoHeight;
		keyPhotoLayout.setLayoutParams(layoutParams);
		layoutParams = (RelativeLayout.LayoutParams)overblurLayout.getLayoutParams();
		layoutParams.height  =(int) keyPhotoHeight+(int) bottomPadding;
		overblurLayout.setLayoutParams(layoutParams);
		layoutParams = (RelativeLayout.LayoutParams)dummyButtonsLayout.getLayoutParams();
		layoutParams.height=(int) smallSpacing;
		dummyButtonsLayout.setLayoutParams(layoutParams);

		layoutParams = (RelativeLayout.LayoutParams)buttonsLayout.getLayoutParams();
		layoutParams.height=(int) smallSpacing;
		buttonsLayout.setLayoutParams(layoutParams);
		// album.position serves as the photo count for the plural text and for the thumbnail
		// checks below.
		final int imgCount = album.position;
		String albumInfo = "";
		String type = album.type;
		String imagePath = album.thumbnailPath;
		// A positive duration is formatted with the month-and-year pattern and added to the info
		// text; otherwise the text carries only the count.
		if (album.duration>0) {
			Resources resources = getResources();
			String dateFormat = resources.getString(R.string.time_format_monthnyear).toString();
			String dateText = TimeUtils.formatTime(album.duration,dateFormat);
			albumInfo = mContext.getResources().getQuantityString(R.plurals.album_info, imgCount, StringHelper.formatNumber(imgCount), dateText);
		} else {
			albumInfo = mContext.getResources().getQuantityString(R.plurals.album_info_nodate, imgCount, StringHelper.formatNumber(imgCount));
		}
		albumInfoText.setText(albumInfo);
		albumTitle.setText(album.title);
		albumTitleTop.setText(album.title);

		// Each branch first sets a default frame and cover, then starts BackgroundLoadTask with
		// the thumbnail path only when there is a thumbnail, so the defaults remain whenever no
		// task runs.
		if ("lda".equals(album.type)) {
			albumThumbBg.setImageResource(R.drawable.album_frame_allphotos_image);
			albumKeyPhotoBg.setBackgroundResource(R.drawable.album_coverimage_default);
			if (imgCount>0) {
				if (album.thumbnail!=null) {
					BackgroundLoadTask task = new BackgroundLoadTask(Intent_ProcessPickAlbumActivity.this, albumThumbBg,albumKeyPhotoBg);
					task.execute(type, imagePath);
				}
			}
		} else if ("ldf".equals(album.type)) {
			// Favorites show a blank frame when empty and switch to the image frame once the count
			// is positive.
			albumThumbBg.setImageResource(R.drawable.album_frame_favorites_blank);
			albumKeyPhotoBg.setBackgroundResource(R.drawable.album_coverimage_default);
			if (imgCount >0) {
				albumThumbBg.setImageResource(R.drawable.album_frame_favorites_image);
				if (album.thumbnail!=null) {
					BackgroundLoadTask task = new BackgroundLoadTask(Intent_ProcessPickAlbumActivity.this, albumThumbBg,albumKeyPhotoBg);
					task.execute(type, imagePath);
				}
			}
			
		} else if (album.thumbnail ==null ||"".equals(album.thumbnail)) {
			albumThumb.setBackgroundResource(android.R.color.transparent);
			albumThumbBg.setImageResource(R.drawable.album_frame_default);
			albumKeyPhotoBg.setBackgroundResource(R.drawable.album_coverimage_default);
		} else {
			albumThumbBg.setImageResource(R.drawable.album_frame);
			BackgroundLoadTask task = new BackgroundLoadTask(Intent_ProcessPickAlbumActivity.this, albumThumbBg,albumKeyPhotoBg);
			task.execute(type, imagePath);
		}
		
	}
	
	final void addHeaderSpacer() {
		// An invisible, non-clickable header row of keyPhotoHeight - smallSpacing (576 px on a
		// 1920 px screen) pushes the first photos below the key photo area.
		headerSpacer = new TextView(getBaseContext());
		headerSpacer.setLayoutParams(new AbsListView.LayoutParams
				(0, (int)(keyPhotoHeight-smallSpacing)));

		headerSpacer.setVisibility(View.INVISIBLE);
		headerSpacer.setClickable(false);
		albumGrid.addHeaderView(headerSpacer);
	}

	final void addFooterSpacer() {
		// The footer row adds smallSpacing of blank space after the last photos.
		footerSpacer = new TextView(getBaseContext());
		footerSpacer.setLayoutParams(new AbsListView.LayoutParams
				(0,(int) smallSpacing));

		footerSpacer.setVisibility(View.INVISIBLE);
		footerSpacer.setClickable(false);
		albumGrid.addFooterView(footerSpacer);
	}

	/**
	 * layoutType is taken from album.dateTaken; any value other than the three codes leaves it
	 * unchanged.
	 */
	final void resolveLayoutType() {
		if ("3g".equals(album.dateTaken)) {
			layoutType="3g";
		} else if ("4g".equals(album.dateTaken)) {
			layoutType="4g";
		} else if ("dg".equals(album.dateTaken)) {
			layoutType="dg";
		}
	}

	final void setupGrid() {
		TidyAlbumApplication.releaseMemory();
		// imageSize is smallSpacing plus 100 dp, and displayHeight is the screen height less
		// bottomPadding and 100 dp. At density 2 on a 1920 px screen these are 192 + 200 = 392 and
		// 1920 - (80 + 200) = 1640 px, and both go to the drag-select controller.
		int imageSize = (int) (smallSpacing+DensityUtil.dpToPxFloat(100));
		int displayHeight = (int) (AppConfig.screenHeight -(bottomPadding+DensityUtil.dpToPxFloat(100)));
		// The == checks match because resolveLayoutType stores these same literals, which Java
		// interns; "3g" builds three columns and "4g" builds four.
		if ("3g"==layoutType||"4g"==layoutType) {
			int columnCount = "3g".equals(layoutType) ? 3:4;
			int layout = columnCount==3?R.layout.album_list_item_3column:R.layout.album_list_item_4column;
			adapter = new PhotoGridAdapter(mContext, layout, photos, columnCount);
		} else if ("dg" ==layoutType){
			adapter = new PhotoGridDynamicListAdapter(mContext, photos);
		}
		// One controller serves both roles: it receives the grid's touch events and is the
		// adapter's listener, and it takes the current selectable flag before the grid does.
		selectionController = new DragSelectTouchListener(layoutType, imageSize,displayHeight,Intent_ProcessPickAlbumActivity.this, albumGrid, new PickPhotoSelectionCallback(this));
		selectionController.setSelectable(selectable);
		adapter.setListener(selectionController);
		albumGrid.setAdapter(adapter);
		albumGrid.setOnTouchListener(selectionController);
		albumGrid.setSelectable(selectable);
		albumGrid.setVerticalFadingEdgeEnabled(false);
		albumGrid.setHorizontalFadingEdgeEnabled(false);
		albumGrid.setOnScrollListener(new PickAlbumScrollListener(this));		
		albumGrid.setBounceScrollViewListener(bounceListener);
		// With no photos the grid is hidden and the empty layout is shown in its place.
		if (photos!=null&&photos.size()>0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			albumGrid.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);	
		}
	}
	
	/**
	 * Recomputes the label and allSelected from the adapter. For example, 5 of 5 selected shows
	 * the count and offers deselect all, 3 of 5 offers select all, and 0 shows the prompt text.
	 */
	final void updateSelectionCount() {
		int totalCount = photos.size();
		int count = adapter.getSelectedCount();
		if (count > 0) {
			String itemsCount = mContext.getResources().getQuantityString(R.plurals.photo_selected_count, count, StringHelper.formatNumber(count));
			photoSelectedCount.setText(itemsCount);	
			if (totalCount==count) {
				allSelected=true;
				allSelectText.setText(R.string.album_edit_deselect_all);
			} else {
				allSelected=false;
				allSelectText.setText(R.string.album_edit_select_all);
			}
		} else {
			photoSelectedCount.setText(R.string.album_edit_select_photos);
			allSelected=false;
			allSelectText.setText(R.string.album_edit_select_all);
		}		
	}
	
	final void showAlbumInfo() {
		albumInfoLayer.setVisibility(View.VISIBLE);
		buttonsLayout.setVisibility(View.VISIBLE);
		albumTitleTop.setVisibility(View.GONE);
		albumScrollerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing before setupGrid has created the adapter.
	 */
	private void setItemsSelected(boolean selected) {
		if (adapter!=null) {
			adapter.selectAll(selected);
			adapter.notifyDataSetChanged();
			updateSelectionCount();
		}
	}

	/**
	 * Changes visibility only when it differs; hiding uses GONE, and an INVISIBLE view is left as
	 * it is when hiding.
	 */
	final void setViewVisible(View v, boolean visible) {
		if (visible&&(v.getVisibility()==View.INVISIBLE||v.getVisibility()==View.GONE)) {
			v.setVisibility(View.VISIBLE);
		}
		if (!visible&&v.getVisibility()==View.VISIBLE) {
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires setupGrid to have run, since it updates selectionController; the bottom bar slides
	 * in while the blur layer and top title are removed.
	 */
	final void enterSelectMode() {
		selectable=true;
		overblurLayout.setVisibility(View.GONE);
		albumTitleTop.setVisibility(View.GONE);
		selectPhotosButton.setVisibility(View.VISIBLE);
		photoSelectedCount.setVisibility(View.VISIBLE);
		slideView(bottomButtonsLayout, true);
		selectionController.setSelectable(selectable);
		albumGrid.setSelectable(selectable);
	}

	public void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * The transition override comes after finish so it applies to this activity's exit.
	 */
	public void cancelAndClose() {
		setResult(RESULT_CANCELED, null);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public void scrollToTop() {
		AnimationHelper.fadeOutGoneDefault(mContext, albumTitleTop);
		albumGrid.setSelectionFromTop(0, 0);
	}

	/**
	 * setItemsSelected already updates the label and flag through updateSelectionCount; they are
	 * set again here so the flag still flips when there is no adapter yet.
	 */
	public void toggleSelectAll() {
		if (allSelected) {
			setItemsSelected(false);
			allSelectText.setText(R.string.album_edit_select_all);
			allSelected=false;
		} else {
			setItemsSelected(true);
			allSelectText.setText(R.string.album_edit_deselect_all);
			allSelected=true;
		}
	}

	private void slideView(View view, boolean up) {
		int animId = up?R.anim.slide_in_up:R.anim.slide_in_down;
		// The view is hidden first and setFillAfter(false) drops the final transform, so its state
		// after the half-second slide rests with PickAlbumShowViewListener.
		view.setVisibility(View.INVISIBLE);
		final Animation a = AnimationUtils.loadAnimation(this, animId);
		a.setFillAfter(false);
		a.setDuration(500);
		a.setAnimationListener(new PickAlbumShowViewListener(this, view));
		view.startAnimation(a);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handled as a cancel, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelAndClose();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	final void showDescriptionToast() {
		Resources resources = getResources();
		CharSequence text = resources.getString(R.string.intent_album_select_descripton).toString();
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		// Centers the message text when the toast's view contains the standard message TextView;
		// otherwise the default alignment stays.
		TextView textView = (TextView)toast.getView().findViewById(android.R.id.message);
		if (textView != null) 
		  textView.setGravity(Gravity.CENTER);
		toast.show();
	}
}
