/*
 * Drives the screen for one album: a collapsible cover header, a photo grid or dynamic list, an
 * edit mode for title, key photo and view type, and a multi-select mode with share, move, remove
 * and delete actions. The album id, header sizes and the AlbumHolder must be ready before
 * reloadAlbum runs, because every layout method reads the holder's current album and items. After
 * each data change (move, remove, title save, key photo), the album is reloaded through
 * runAfterLoad, which refreshes layouts and list headers before running a follow-up command. Flags
 * such as selectMode, editMode, actionsEnabled, albumChanged and photoChanged are shared across
 * handlers and decide both which taps are honoured and which result code the screen finishes with.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.ItemListConverter;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AlbumActivity extends Activity {


	Context mContext;

	AlbumHolder albumHolder;


	PhotoGridListAdapter listAdapter = null;
	DragSelectTouchListener selectTouchListener;
	boolean multiSelectGuideShown = false;
	boolean selectMode = false;
	boolean editMode = false;

	/**
	 * Gate for most tap handlers and the back key; startMove clears it, and finishMove and
	 * onResume set it again.
	 */
	boolean actionsEnabled = true;


	/**
	 * albumChanged and photoChanged pick the finishing result code; photoChanged wins over
	 * albumChanged, which wins over RESULT_OK.
	 */
	boolean albumChanged = false;

	Long albumId;

	/**
	 * Heights in pixels derived from the screen height in initSizes; they stay 0 until initSizes
	 * runs.
	 */
	private double barHeight = 0;
	double headerHeight = 0;

	/**
	 * Header height minus bar height, which is the distance the header can collapse while the top
	 * bar stays.
	 */
	double headerRange = 0;

	private double headerExtraHeight = 0;

	/**
	 * Target size in pixels for the cropped key photo in showPhotoCover, set from 76 by 92 dp in
	 * initSizes.
	 */
	int keyPhotoWidth = 0;
	int keyPhotoHeight = 0;

	int scrollPosition = 0;
	int scrollOffset = 0;
	/**
	 * Floating title visibility captured before a move, remove or delete reload; -1 until the
	 * first capture, and not read within this class.
	 */
	int savedTitleVisibility = -1;

	boolean editEnabled = true;
	/**
	 * List header and footer spacers are created once and reused, so the first grid rows start
	 * below the header and the last rows clear the bottom bar.
	 */
	View headerSpacer = null;

	private View footerSpacer = null;
	/**
	 * When non-null, updateEditState scrolls the list to the photo with this id.
	 */
	Long scrollPhotoId = null;
	boolean photoChanged = false;


	boolean moveEnabled = false;
	boolean shareEnabled = false;
	boolean allSelected = false;
	boolean removeEnabled = false;


	RelativeLayout coverLayout;
	ImageView coverBackground;
	RelativeLayout coverOverlay;
	RelativeLayout bottomSpacer;
	RelativeLayout editBar;
	RelativeLayout titleLayout;
	ImageView keyPhotoView;
	ImageView albumFrameView;
	Button keyPhotoButton;
	RelativeLayout headerBar;
	TextView titleText;
	EditText titleEdit;
	ImageView titleEditIcon;
	TextView albumInfoText;
	Button albumInfoButton;
	RelativeLayout emptyLayout;
	TextView emptyText;
	LinearLayout editLayout;
	ImageButton threeColumnsButton;
	ImageButton fourColumnsButton;
	ImageButton collageButton;
	TextView sortText;
	RelativeLayout titleEditLayout;
	RelativeLayout viewTypeLayout;
	RelativeLayout topBar;
	SelectableListView photoListView;
	RelativeLayout headerContainer;
	ImageView leftShadow;
	ImageView rightShadow;
	Button sortButton;
	RelativeLayout bottomBar;
	RelativeLayout headerTitleBar;

	TextView floatingTitle;
	TextView selectCountText;
	RelativeLayout albumMenuBar;
	RelativeLayout selectTitleBar;
	RelativeLayout selectBottomBar;
	ImageView shareButton;
	ImageView moveButton;
	TextView selectAllText;
	ImageView removeButton;
	Popup deleteAlbumPopup;
	Popup deleteOptionPopup;
	Popup removeAllPopup;
	PhotoShareBottomLayer shareLayer;
	PhotoMoveBottomLayer moveLayer;
	PhotosCreateMoveResultPopup createMoveResultPopup;
	PhotoDeleteBottomLayer deleteLayer;
	Popup deletePhotosPopup;
	Popup removePhotosPopup;
	UpdateProgressLayout progressLayout;

	ViewGroup rootView;

	/**
	 * One shared over-scroll listener, attached to the list each time a new adapter is built.
	 */
	BounceScrollListener bounceListener = new AlbumOverScrollListener(this);


	/**
	 * Sizes must be computed before reloadAlbum, because updateHeaderSizes and the list spacers
	 * read them; for a 2000 px tall screen, the bar is 200, the header is 800 and headerRange is
	 * 600.
	 */
	public void initSizes() {
		mContext = this;

		AppUiHelper.init(mContext);

		int width = DensityUtil.dpToPx(76);
		int height = DensityUtil.dpToPx(92);

		keyPhotoWidth = width;
		keyPhotoHeight = height;

		barHeight = AppConfig.screenHeight * 0.1d;
		headerHeight = AppConfig.screenHeight * 0.4d;
		headerRange = headerHeight - barHeight;
		headerExtraHeight = DensityUtil.dpToPxFloat(40);

		reloadAlbum();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with endSession in onStop, so each visible period of the screen is one session.
		FlurryUtil.startSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// May finish the screen at once if the shared data needs a sync; the share icons below are
		// refreshed only while the share layer is visible.
		resumeCheckSelection();
		if (shareLayer.getVisibility() == View.VISIBLE) {
			refreshShareIcons();
		}
		// Re-enables taps that startMove disabled while another screen was in front.
		actionsEnabled = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.endSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release order: holder data first, then the view tree, then the application-wide memory
		// release.
		albumHolder.clear();
		ViewCleaner.clean(getWindow().getDecorView());
		TidyAlbumApplication.releaseMemory();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * When the data manager reports it needs a sync, the album screen cannot trust its loaded
	 * items, so it hands off to the albums list.
	 */
	void resumeCheckSelection() {
		if (AlbumDataManager.getInstance().needsSync()) {
			openAlbumsAndFinish();
		}
	}

	void openAlbumsAndFinish() {
		// CLEAR_TOP removes this screen and any above the albums list; result code 9 tells the
		// caller the screen was closed for this reason.
		AlbumsActivity_.intentBuilder(this).withShowProgress(true)
				.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
		setResult(9);
		finish();
	}

	void checkMultiSelect() {
		// Asks only about the multi-select guide and caches whether it was already shown;
		// showOverlayGuide reads this cached flag.
		multiSelectGuideShown = PreferenceStore.getShownGuides(mContext,
				new OverlayGuide[] {OverlayGuide.ALBUM_MULTISELECT}).contains(
				OverlayGuide.ALBUM_MULTISELECT);
	}

	/**
	 * Reloads the album by id and then refreshes, so the command runs against the fresh data and
	 * rebuilt list.
	 */
	void runAfterLoad(Command command) {
		albumHolder.load(albumId);
		runAndRefresh(command);
	}

	/**
	 * The command runs last, after sizes, texts and the list adapter are updated; a null command
	 * only refreshes.
	 */
	void runAndRefresh(Command command) {
		updateLayouts();
		updateListHeaders();
		if (command != null) {
			command.execute();
		}
	}

	/**
	 * Full rebuild: reset the holder for albumId, size and fill the header, then load items and
	 * wire the views.
	 */
	void reloadAlbum() {
		albumHolder.reset(albumId);
		updateLayouts();
		reloadModel();
	}

	void reloadModel() {
		albumHolder.loadItems();
		setUpViews();
	}

	/**
	 * The same progress callback is shared by the delete, share and move layers, so any of them
	 * can drive one progress display.
	 */
	void setUpViews() {
		updateListHeaders();
		updateEditState();
		updateViewTypeButtons();

		AlbumProgressIndicator progressCallback = new AlbumProgressIndicator(
				this);

		deleteLayer.showPhoneDeleteMode();
		shareLayer.hideEButton();
		moveLayer.setForAlbum(getAlbumType());

		deleteLayer.setBottomLayerCallback(progressCallback);
		shareLayer.setBottomLayerCallback(progressCallback);
		moveLayer.setBottomLayerCallback(progressCallback);

		updateListHeaders();
		checkMultiSelect();
	}

	/**
	 * Lighter than reloadAlbum: reloads items and rebuilds the list without touching header sizes
	 * or bottom layers.
	 */
	void reloadPhotos() {
		albumHolder.loadItems();
		refreshLayout();
	}

	void refreshLayout() {
		updateListHeaders();
	}

	private ArrayList<MediaEntry> getPhotoList() {
		return albumHolder.getItems();
	}

	final AlbumItem getAlbum() {
		return albumHolder.getAlbum();
	}

	private String getAlbumType() {
		return albumHolder.getAlbum().type;
	}

	/**
	 * The view type code ("3g", "4g" or "dg") is read from the album's dateTaken field.
	 */
	private String getViewType() {
		return albumHolder.getAlbum().dateTaken;
	}

	/**
	 * Puts the screen into its normal, non-edit layout, then jumps to a pending scroll target if
	 * one is set.
	 */
	private void updateEditState() {
		setHeaderVisible(false);
		if (scrollPhotoId != null) {
			scrollToKeyPhoto();
		}
	}

	private void updateLayouts() {
		updateMoveLayer();
		updateHeaderSizes();
	}

	/**
	 * Skipped while no album is loaded, because getAlbumType would dereference it.
	 */
	protected void updateMoveLayer() {
		if (getAlbum() != null) {
			moveLayer.setForAlbum(getAlbumType());
		}
	}

	/**
	 * Cover and overlay take the full header height; the container is taller by headerExtraHeight
	 * (40 dp); top bar, bottom spacer and bottom bar all use barHeight.
	 */
	private void updateHeaderSizes() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverLayout
				.getLayoutParams();
		params.height = (int) headerHeight;
		coverLayout.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) coverOverlay.getLayoutParams();
		params.height = (int) headerHeight;
		coverOverlay.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
		params.height = (int) headerHeight + (int) headerExtraHeight;
		headerContainer.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) topBar
				.getLayoutParams();
		params.height = (int) barHeight;
		topBar.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) bottomSpacer.getLayoutParams();
		params.height = (int) barHeight;
		bottomSpacer.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		params.height = (int) barHeight;
		bottomBar.setLayoutParams(params);

		AlbumItem album = getAlbum();
		// The photo count is read from the album's position field, its date from duration and its
		// sort type from location.
		int count = album.position;
		String albumType = album.type;
		String thumbUrl = album.thumbnailPath;
		String title;
		// A positive duration selects the plural string with month and year; otherwise the no-date
		// plural is used, and with no photos the info line is cleared.
		if (album.duration > 0) {
			String dateFormat = getResources()
					.getString(R.string.time_format_monthnyear).toString();
			String localtime = TimeUtils.formatTime(album.duration, dateFormat);
			title = mContext.getResources().getQuantityString(
					R.plurals.album_info, count,
					StringHelper.formatNumber(count), localtime);
		} else {
			title = mContext.getResources().getQuantityString(
					R.plurals.album_info_nodate, count,
					StringHelper.formatNumber(count));
		}

		if (count > 0) {
			albumInfoText.setText(title);
		} else {
			albumInfoText.setText(null);
		}

		Log.d(AlbumActivity.class.getSimpleName(), "######################### TYPE:"
				+ albumType);

		// "lda" and "ldf" albums show fixed localized names; every other type shows its stored
		// title.
		if ("lda".equals(albumType)) {
			titleText.setText(R.string.album_name_all);
			floatingTitle.setText(R.string.album_name_all);
		} else if ("ldf".equals(albumType)) {
			titleText.setText(R.string.album_name_favorite);
			floatingTitle.setText(R.string.album_name_favorite);
		} else {
			titleText.setText(album.title);
			floatingTitle.setText(album.title);
		}

		sortText.setText(sortLabel(album.location));
		// The typeface is loaded from assets on every header update.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font/OpenSansLight.ttf");
		titleEdit.setTypeface(font);
		// "lda" keeps its frame and loads the thumbnail only with photos; "ldf" switches from the
		// blank to the image frame once it has photos; other types need a non-empty thumbnail and
		// photos, else all three views fall back to defaults.
		if ("lda".equals(album.type)) {
			albumFrameView.setImageResource(R.drawable.album_frame_allphotos_image);
			if (count > 0) {
				if (album.thumbnail != null) {
					// The task receives the album type and thumbnail path and fills both the key
					// photo and the cover background.
					new AlbumThumbnailLoadTask(this, keyPhotoView, coverBackground).execute(new String[] {albumType, thumbUrl});
				}
			} else {
				coverBackground.setBackgroundResource(R.drawable.album_coverimage_default);
			}
		} else if ("ldf".equals(album.type)) {
			albumFrameView.setImageResource(R.drawable.album_frame_favorites_blank);
			if (count > 0) {
				albumFrameView.setImageResource(R.drawable.album_frame_favorites_image);
				if (album.thumbnail != null) {
					new AlbumThumbnailLoadTask(this, keyPhotoView, coverBackground).execute(new String[] {albumType, thumbUrl});
				}
			} else {
				coverBackground.setBackgroundResource(R.drawable.album_coverimage_default);
			}
		} else {
			if (album.thumbnail != null && !"".equals(album.thumbnail) && count > 0) {
				albumFrameView.setImageResource(R.drawable.album_frame);
				new AlbumThumbnailLoadTask(this, keyPhotoView, coverBackground).execute(new String[] {albumType, thumbUrl});

			} else {
				keyPhotoView.setBackgroundResource(android.R.color.transparent);
				albumFrameView.setImageResource(R.drawable.album_frame_default);
				coverBackground.setBackgroundResource(R.drawable.album_coverimage_default);
			}
		}

		// The album menu bar is shown only when the album has photos.
		if (count > 0) {
			albumMenuBar.setVisibility(View.VISIBLE);
		} else {
			albumMenuBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Only marks the current type as selected; showThreeColumns, showFourColumns and showCollage
	 * also reset the other buttons.
	 */
	private void updateViewTypeButtons() {
		String viewType = getViewType();
		if ("3g".equals(viewType)) {
			threeColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
		} else if ("4g".equals(viewType)) {
			fourColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
		} else if ("dg".equals(viewType)) {
			collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
		}
	}

	private void updateListHeaders() {
		updateHeaderFooterSpacers();
		updateListContent();
	}

	/**
	 * The header spacer is added only while the list has no header views and the footer only while
	 * it has no footers, so repeated calls never stack spacers. The header spacer height is
	 * headerHeight minus barHeight, e.g. 800 - 200 = 600 px.
	 */
	private void updateHeaderFooterSpacers() {
		if (photoListView != null && photoListView.getHeaderViewsCount() <= 0) {
			headerSpacer = new TextView(getBaseContext());
			headerSpacer.setLayoutParams(new AbsListView.LayoutParams(0, (int) (headerHeight - barHeight)));
			headerSpacer.setVisibility(View.INVISIBLE);
			headerSpacer.setClickable(false);
			photoListView.addHeaderView(headerSpacer);
		}
		if (photoListView != null && photoListView.getFooterViewsCount() <= 0) {
			footerSpacer = new TextView(getBaseContext());
			// Footer height matches the bottom bar height.
			footerSpacer.setLayoutParams(new AbsListView.LayoutParams(0, (int) (barHeight)));
			footerSpacer.setVisibility(View.INVISIBLE);
			footerSpacer.setClickable(false);
			photoListView.addFooterView(footerSpacer);
		}
	}

	private void updateListContent() {
		ArrayList<MediaEntry> photos = getPhotoList();
		String dimCode = getViewType();
		// With no items, the list is hidden and a type-specific empty message is shown instead of
		// building an adapter.
		if (!albumHolder.hasItems()) {
			photoListView.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
			if ("lda".equals(getAlbumType())) {
				emptyText.setText(getResources()
						.getString(R.string.album_nophoto_desc_all).toString());
			} else if ("ldf".equals(getAlbumType())) {
				emptyText.setText(getResources()
						.getString(R.string.album_nophoto_desc_favorite)
						.toString());
			} else {
				emptyText.setText(getResources().getString(R.string.album_nophoto_desc)
						.toString());
			}
		} else {
			emptyLayout.setVisibility(View.GONE);
			// Drag selection band: from barHeight plus 100 dp at the top down to the screen height
			// minus (headerExtraHeight plus 100 dp); with a 200 px bar and 100 dp of 300 px, the
			// top limit is 500 px.
			int selectTop = (int) (barHeight + DensityUtil.dpToPxFloat(100));
			int selectBottom = (int) (AppConfig.screenHeight - (headerExtraHeight + DensityUtil
					.dpToPxFloat(100)));
			TidyAlbumApplication.releaseMemory();
			// "3g" gives 3 columns with the 3-column row layout; "4g" gives 4 columns with the
			// 4-column layout.
			if ("3g".equals(dimCode)
					|| "4g".equals(dimCode)) {
				int colCount = 4;
				if ("3g".equals(dimCode))
					colCount = 3;
				int listItemId = R.layout.album_list_item_4column;
				if (colCount == 3)
					listItemId = R.layout.album_list_item_3column;
				listAdapter = new PhotoGridAdapter(mContext, listItemId, photos, colCount);
				photoListView.setFriction(AppConfig.scrollFriction);
			} else if ("dg".equals(dimCode)) {
				listAdapter = new PhotoGridDynamicListAdapter(mContext, photos);
				// The dynamic layout scrolls with three times the configured friction.
				photoListView.setFriction(AppConfig.scrollFriction * 3.0f);
			}

			// A new touch listener is built each time and starts with the current selectMode, so a
			// rebuild during selection keeps drag selection active.
			selectTouchListener = new DragSelectTouchListener(dimCode, selectTop, selectBottom, this, photoListView,
					new AlbumSelectionHandler(this));
			selectTouchListener.setSelectable(selectMode);
			listAdapter.setListener(selectTouchListener);

			photoListView.setAdapter(listAdapter);
			photoListView.setOnTouchListener(selectTouchListener);
			photoListView.setSelectable(selectMode);
			photoListView.setVerticalFadingEdgeEnabled(false);
			photoListView.setHorizontalFadingEdgeEnabled(false);
			photoListView.setOnScrollListener(new AlbumScrollListener(this));
			photoListView.setBounceScrollViewListener(bounceListener);
		}
	}


	/**
	 * position indexes the holder's item list; the photo's albumName field is sent as "photoid"
	 * and the request code 4 marks the result for onPhotoResult.
	 */
	public void openPhotoDetail(int position) {
		AlbumItem album = getAlbum();
		MediaEntry photo = getPhotoList().get(position);
		Intent intent = new Intent(mContext, AlbumPhotoActivity_.class);
		intent.putExtra("photourl", photo.path);
		intent.putExtra("photoid", photo.albumName);
		intent.putExtra("position", position);
		intent.putExtra("albumid", album.id);
		intent.putExtra("albumtype", album.type);
		if ("lda".equals(album.type)) {
			intent.putExtra("albumtitle",
					getResources().getString(R.string.album_name_all)
							.toString());
		} else if ("ldf".equals(album.type)) {
			intent.putExtra(
					"albumtitle",
					getResources().getString(R.string.album_name_favorite)
							.toString());
		} else {
			intent.putExtra("albumtitle", album.title);
		}
		startActivityForResult(intent, 4);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Derives the button states from the adapter's selection. Example: 25 of 25 selected in a "lu"
	 * album gives share off (more than 20), move and remove on, and "deselect all"; in "lda" or
	 * "ldf" move is always off.
	 */
	final void updateSelectionBar() {
		int size = getPhotoList().size();
		int count = listAdapter.getSelectedCount();
		if (count > 0) {
			String title = mContext.getResources().getQuantityString(
					R.plurals.photo_selected_count, count,
					StringHelper.formatNumber(count));
			selectCountText.setText(title);
			shareButton.setImageResource(R.drawable.album_selectmode_btn_share_on);
			shareEnabled = true;
			moveButton.setImageResource(R.drawable.album_selectmode_btn_move_on);
			moveEnabled = true;
			removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_on);
			removeEnabled = true;
			if ("lda".equals(getAlbum().type)) {
				moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
				moveEnabled = false;
			} else if ("ldf".equals(getAlbum().type)) {
				moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
				moveEnabled = false;
			}

			if (count > 20) {
				shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
				shareEnabled = false;
			}

			if (size == count) {
				allSelected = true;
				selectAllText.setText(R.string.album_edit_deselect_all);
			} else {
				allSelected = false;
				selectAllText.setText(R.string.album_edit_select_all);
			}
		} else {
			selectCountText.setText(R.string.album_edit_select_photos);
			shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
			shareEnabled = false;
			moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
			moveEnabled = false;
			removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_off);
			removeEnabled = false;
			allSelected = false;
			selectAllText.setText(R.string.album_edit_select_all);
		}
	}

	/**
	 * Hides the info, sort and view-type controls and slides the edit layout in from the right.
	 */
	private void enterEditMode() {
		AlbumItem album = getAlbum();
		editMode = true;
		photoListView.setVerticalScrollBarEnabled(false);
		photoListView.setHorizontalScrollBarEnabled(false);
		bottomBar.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeOutDefault(mContext, albumInfoText);
		AnimationHelper.fadeOutDefault(mContext, albumInfoButton);
		AnimationHelper.fadeOutGoneDefault(mContext, sortButton);
		viewTypeLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		slideOutHorizontal(viewTypeLayout, false);
		slideOutHorizontal(emptyLayout, false);
		editLayout.setVisibility(View.VISIBLE);
		slideInHorizontal(editLayout, true);

		keyPhotoButton.setVisibility(View.VISIBLE);
		editBar.setVisibility(View.VISIBLE);
		titleEditIcon.setVisibility(View.INVISIBLE);
		titleEditLayout.setVisibility(View.GONE);

		String type = getAlbumType();
		Log.d(AlbumActivity.class.getSimpleName(), "############### EDITMODE. TYPE:"
				+ type);
		// "lda" hides the key photo button; title editing is offered only for "lu" albums, which
		// also prefills the edit field with the stored title.
		if ("lda".equals(type)) {
			keyPhotoButton.setVisibility(View.GONE);
		} else if (!"ldf".equals(type) && "lu".equals(type)) {
			titleEditIcon.setVisibility(View.VISIBLE);
			titleEditLayout.setVisibility(View.VISIBLE);
			titleEdit.setText(album.title);
		}
	}

	/**
	 * Both branches leave edit mode; true animates the edit controls out and the view-type row in,
	 * false sets the final visibility at once without animation.
	 */
	final void setHeaderVisible(boolean show) {
		if (show) {
			editEnabled = false;
			floatingTitle.setVisibility(View.GONE);
			titleEditIcon.setVisibility(View.GONE);
			AnimationHelper.fadeOutGoneDefault(mContext, keyPhotoButton);
			AnimationHelper.fadeOutGoneDefault(mContext, editBar);
			slideOutHorizontal(editLayout, true);
			AnimationHelper.fadeInDefault(mContext, bottomBar);
			viewTypeLayout.setVisibility(View.VISIBLE);
			Animation slideAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			slideAnim.setFillAfter(false);
			slideAnim.setDuration(200);
			slideAnim.setAnimationListener(new AlbumAnimationListener(this));
			viewTypeLayout.startAnimation(slideAnim);
		} else {
			albumInfoText.setVisibility(View.VISIBLE);
			albumInfoButton.setVisibility(View.VISIBLE);
			sortButton.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			keyPhotoButton.setVisibility(View.GONE);
			floatingTitle.setVisibility(View.GONE);
			titleEditIcon.setVisibility(View.GONE);
			editBar.setVisibility(View.GONE);
			viewTypeLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		}
		editMode = false;
	}

	/**
	 * Uses 3 columns only for "3g" and 4 otherwise; the scroll is posted so it runs after the list
	 * has laid out.
	 */
	private void scrollToKeyPhoto() {
		int columnCount = 4;
		if ("3g".equals(getViewType())) {
			columnCount = 3;
		}
		Iterator<MediaEntry> iterator = getPhotoList().iterator();
		// position of the photo to scroll to; equals the list size when it is absent
		int index = 0;
		while (iterator.hasNext() && iterator.next().id != scrollPhotoId.longValue()) {
			index = index + 1;
		}

		// Example: ids [5, 8, 9] with target 8 gives index 1 and a scroll; a missing id gives
		// index 3, equal to the size, so nothing is posted.
		if (index < getPhotoList().size()) {
			photoListView.post(new AlbumScrollRunnable(this, index, columnCount));
			sortButton.setVisibility(View.GONE);
		}
	}

	/**
	 * An empty edited title falls back to the stored album title; "lda" and "ldf" titles are never
	 * replaced.
	 */
	final void finishTitleEdit() {
		titleText.setVisibility(View.VISIBLE);
		titleEditIcon.setVisibility(View.VISIBLE);
		if (!"lda".equals(getAlbumType())
				&& !"ldf".equals(getAlbumType())) {
			String title = titleEdit.getText().toString();
			if (StringHelper.isEmpty(title)) {
				title = getAlbum().title;
			}
			titleEdit.setText(title);
			titleText.setText(title);
			floatingTitle.setText(title);
		}
		titleEdit.setVisibility(View.GONE);
		sortButton.setVisibility(View.GONE);
	}

	/**
	 * No-op while no adapter exists, e.g. for an album with no items.
	 */
	private void setAllSelected(boolean selected) {
		if (listAdapter != null) {
			listAdapter.selectAll(selected);
			listAdapter.notifyDataSetChanged();
			updateSelectionBar();
		}
	}


	private void showMovePopup() {
		if (listAdapter.getSelectedCount() > 0) {
			moveLayer.show();
		}
	}

	private void showDeletePopup() {
		if (listAdapter.getSelectedCount() > 0) {
			deleteLayer.show();
		}
	}

	/**
	 * Entering hides the header parts and shows the selection bars and maybe the guide; leaving
	 * restores them, clears the selection and resets the action buttons.
	 */
	private void setSelectMode(boolean selectMode) {
		if (selectMode) {
			this.selectMode = true;
			headerBar.setVisibility(View.GONE);
			headerContainer.setVisibility(View.GONE);
			headerTitleBar.setVisibility(View.GONE);
			floatingTitle.setVisibility(View.GONE);
			albumMenuBar.setVisibility(View.GONE);
			selectCountText.setVisibility(View.VISIBLE);
			selectTitleBar.setVisibility(View.VISIBLE);
			slideInVertical(selectBottomBar, true);
			showOverlayGuide();
		} else {
			selectCountText.setText(R.string.album_edit_select_photos);
			selectCountText.setVisibility(View.GONE);
			selectTitleBar.setVisibility(View.GONE);
			headerBar.setVisibility(View.VISIBLE);
			headerContainer.setVisibility(View.VISIBLE);
			headerTitleBar.setVisibility(View.VISIBLE);
			// The floating title returns only when the list is scrolled past its first position.
			if (photoListView.getFirstVisiblePosition() > 0) {
				floatingTitle.setVisibility(View.VISIBLE);
			}
			albumMenuBar.setVisibility(View.VISIBLE);
			shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
			moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
			removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_off);
			shareEnabled = false;
			moveEnabled = false;
			removeEnabled = false;
			slideOutVertical(selectBottomBar, false);
			setAllSelected(false);
			// selectMode is cleared only after setAllSelected, and both the touch listener and the
			// list get the final value below.
			this.selectMode = false;
		}

		selectTouchListener.setSelectable(this.selectMode);
		photoListView.setSelectable(this.selectMode);
	}

	private void showOverlayGuide() {
		// The guide appears only when not yet shown, with at least 10 photos, no overlay already
		// attached, and not in the "dg" layout.
		if (!multiSelectGuideShown
				&& getPhotoList().size() >= 10
				&& rootView.findViewById(R.id.overlayView) == null
				&& !"dg".equals(getViewType())) {
			View view = new AlbumPopupView(mContext);
			AlbumPopupView ogv = (AlbumPopupView) view;
			// The popup is attached full-screen only if it reports it has views to show.
			if (ogv.hasViews()) {
				ogv.setCloseAction(new AlbumMultiSelectAction(this, ogv));
				rootView.addView(ogv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

				ogv.show();
			}
		}
	}

	void setMultiSelectFlag(OverlayGuide guide) {
		PreferenceStore.setGuideOff(mContext, guide);
	}

	public void openSortScreen() {
		AlbumSortActivity_.intentBuilder(mContext).putAlbumNo(albumId)
				.launch(1);
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	/**
	 * On success the sort label is updated from the returned "sortType" and only the items are
	 * reloaded.
	 */
	void onSortResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				String sortType = (String) extras.get("sortType");
				sortText.setText(sortLabel(sortType));
				reloadPhotos();
			}
		}
	}

	/**
	 * Only AlbumPhotoActivity.RESULT_CHANGED triggers a reload; other results leave the list as it
	 * is.
	 */
	void onPhotoResult(int resultCode, Intent data) {
		if (resultCode == AlbumPhotoActivity.RESULT_CHANGED) {
			runAfterLoad(new AlbumActivityIntentTask(this, data));
		}
	}

	public void onSelectClick() {
		if (actionsEnabled) {
			setSelectMode(true);
		}
	}

	public void cancelSelectMode() {
		setSelectMode(false);
	}

	/**
	 * Ignored while actions are disabled; the result code follows the photoChanged, albumChanged,
	 * RESULT_OK priority.
	 */
	public void finishWithResult() {
		if (actionsEnabled) {
			if (photoChanged) {
				setResult(13, null);
			} else if (albumChanged) {
				setResult(2, null);
			} else {
				setResult(RESULT_OK, null);
			}
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.album_slide_out_right);
		}
	}

	/**
	 * Resets the list scroll and the cover heights to the full header size before entering edit
	 * mode.
	 */
	public void clickAlbumEditModeButtonOver(View view) {
		if (actionsEnabled && editEnabled) {
			photoListView.scrollTo(0, 0);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverLayout
					.getLayoutParams();
			params.height = (int) headerHeight;
			coverLayout.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) coverOverlay.getLayoutParams();
			params.height = (int) headerHeight;
			coverOverlay.setLayoutParams(params);

			enterEditMode();
		}
	}


	/**
	 * Ends any title editing and hides the keyboard, then saves a fresh AlbumItem holding only id,
	 * title, view type and position -1.
	 */
	public void saveAlbumEdit() {

		finishTitleEdit();
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(titleEditIcon.getWindowToken(), 0);
		AlbumItem album = new AlbumItem();
		album.id = albumId;
		if (!"lda".equals(getAlbumType())
				&& !"ldf".equals(getAlbumType())) {
			String title = titleEdit.getText().toString();

			// Reached with an empty title only when the stored title was also empty, because
			// finishTitleEdit already put the stored title back into the field.
			if (StringHelper.isEmpty(title)) {
				title = getResources().getString(R.string.album_name_nothing)
						.toString();
			}

			album.title = title;
		}
		album.dateTaken = getViewType();
		album.position = -1;
		AlbumDataManager.getInstance().updatePhoto(album);
		runAfterLoad(new AlbumActivityEnterTask(this));
	}

	public void onSelectKeyClick() {
		if (editMode) {
			openSelectKeyScreen();
		}
	}

	/**
	 * On success shows a progress message and sets the returned "photoId" as the album's key
	 * photo.
	 */
	void onKeyPhotoResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				String photoId = (String) extras.get("photoId");
				progressLayout.show(R.string.global_loading_apply);
				setKeyPhoto(photoId);
			}
		}
	}

	public void openSelectKeyScreen() {
		// Not offered for "lda" albums; request code 0 returns through onKeyPhotoResult.
		if (!"lda".equals(getAlbumType())) {

			SelectKeyPhotoActivity_.newBuilder(mContext).setAlbumNo(albumId)
					.launchForResult(0);
			overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out_lazy);
		}

	}

	public void showPhotoCover(MediaEntry photo) {
		progressLayout.hide();

		// The thumbnail is loaded by the entry's albumName, cropped to the key photo size for the
		// frame, and scaled to the header height and blurred with radius 15 for the cover.
		Bitmap bitmap = BitmapUtil.loadThumbnail(this, photo.albumName, 1);

		BitmapDrawable resultDrawable = new BitmapDrawable(
				BitmapUtil.cropToFill(bitmap, keyPhotoWidth,
				keyPhotoHeight));
		keyPhotoView.setBackgroundDrawable(resultDrawable);

		Bitmap blurBitmap = BitmapUtil.resizeToRatio(bitmap, headerHeight);
		Bitmap blurred = BlurUtil.blur(mContext, blurBitmap, 15);
		BitmapDrawable backgroundImage = new BitmapDrawable(blurred);
		coverBackground.setBackgroundDrawable(backgroundImage);

		albumChanged = true;
		// Recycled only after both drawables are built from it.
		recycleBitmap(bitmap);

	}

	public void setKeyPhoto(String photoId) {
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		// findAlbum returns the Photo for photoId; its id and url become the new key entry stored
		// for this album.
		Photo photo = dataSource.findAlbum(photoId);
		MediaEntry keyPhoto = new MediaEntry();
		keyPhoto.albumName = photo.id;
		keyPhoto.path = photo.url;
		dataSource.addItem(albumId, keyPhoto);

		SystemClock.sleep(1000);
		showPhotoCover(keyPhoto);
	}


	/**
	 * Stores the view type code through setTitle and highlights only the four-column button; the
	 * list is not rebuilt here.
	 */
	public void showFourColumns() {
		albumHolder.setTitle("4g");
		threeColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		fourColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}

	public void showThreeColumns() {
		albumHolder.setTitle("3g");
		threeColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
		fourColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}

	public void showCollage() {
		albumHolder.setTitle("dg");
		threeColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		fourColumnsButton.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
	}


	/**
	 * Swaps the title text for the edit field, places the cursor at the end and asks for the soft
	 * keyboard.
	 */
	public void startTitleEdit() {
		titleText.setVisibility(View.GONE);
		titleEditIcon.setVisibility(View.GONE);
		titleEdit.setVisibility(View.VISIBLE);
		titleEdit.setOnKeyListener(new AlbumKeyListener(this));
		titleEdit.setFocusableInTouchMode(true);
		titleEdit.requestFocus();
		titleEdit.setSelection(titleEdit.length());
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Fades out the floating title and jumps the list back to its first position.
	 */
	public void onHeaderClick() {
		AnimationHelper.fadeOutGoneDefault(mContext, floatingTitle);
		photoListView.setSelectionFromTop(0, 0);
	}



	public void showSharePopup() {

		deleteAlbumPopup.show();
	}

	/**
	 * An album with photos goes to the option popup; an empty one is deleted right away.
	 */
	public void onDeleteClick() {
		if (albumHolder.hasItems()) {
			deleteAlbumPopup.hide();
			deleteOptionPopup.show();
		} else {
			deleteAlbumPopup.hide();
			progressLayout.show(R.string.global_loading_delete);
			deleteSelectedPhotos();
		}
	}

	/**
	 * Same result choice as finishWithResult, but not gated by actionsEnabled and it also hides
	 * the progress display.
	 */
	public void finishAfterChange() {
		progressLayout.hide();
		if (photoChanged) {
			setResult(13, null);
		} else if (albumChanged) {
			setResult(2, null);
		} else {
			setResult(RESULT_OK, null);
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.album_slide_out_right);
	}

	/**
	 * Converts every photo in the album, not only selected ones, then updates the album list and
	 * deletes the album before finishing.
	 */
	public void deleteSelectedPhotos() {
		ArrayList<Photo> photos = ItemListConverter
				.convertToItems(getPhotoList());
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		dataSource.updateAlbumList(photos, albumId);
		dataSource.deletePhoto(getAlbum());

		SystemClock.sleep(1000);
		finishAfterChange();
	}

	public void onDeletePopupConfirm() {
		deleteOptionPopup.hide();
		// The confirm handlers here act only for "lu" albums; for other types they just close the
		// popup.
		if ("lu".equals(getAlbumType())) {
			progressLayout.show(R.string.global_loading_delete);
			deletePhotosFromAlbum();
		}
	}

	public void deletePhotosFromAlbum() {
		ArrayList<Photo> photos = ItemListConverter
				.convertToItems(getPhotoList());
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		dataSource.updateAlbumList(photos, albumId);
		dataSource.deletePhoto(getAlbum());

		SystemClock.sleep(1000);
		finishAfterChange();
	}

	public void onArchivePopupConfirm() {
		deleteOptionPopup.hide();
		if ("lu".equals(getAlbumType())) {
			progressLayout.show(R.string.global_loading_archive);
			archiveSelectedPhotos();
		}
	}

	/**
	 * Like deletePhotosFromAlbum but passes the photos to deleteAlbumList instead of
	 * updateAlbumList.
	 */
	public void archiveSelectedPhotos() {
		ArrayList<Photo> photos = ItemListConverter
				.convertToItems(getPhotoList());
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		dataSource.deleteAlbumList(photos, albumId);
		dataSource.deletePhoto(getAlbum());

		SystemClock.sleep(1000);
		finishAfterChange();
	}

	public void showDeleteStep() {
		deleteOptionPopup.hide();
		removeAllPopup.show();
	}

	public void onRemovePopupConfirm() {
		removeAllPopup.hide();
		if ("lu".equals(getAlbumType())) {
			progressLayout.show(R.string.global_loading_delete);
			removeSelectedPhotos();
		}
	}

	/**
	 * Passes all photos to removeAlbums and deletes the album, then finishes with the change
	 * result.
	 */
	public void removeSelectedPhotos() {
		ArrayList<Photo> photos = ItemListConverter
				.convertToItems(getPhotoList());
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		dataSource.removeAlbums(photos, albumId);
		dataSource.deletePhoto(getAlbum());

		SystemClock.sleep(1000);
		finishAfterChange();
	}


	public void onMoveClick() {
		if (moveEnabled) {
			showMovePopup();
		}
	}

	public void hideMoveLayer() {
		moveLayer.hide();
	}

	/**
	 * Gated by shareEnabled, which updateSelectionBar clears above 20 selected photos.
	 */
	public void onMoveTap() {
		if (shareEnabled) {
			int count = listAdapter.getSelectedCount();
			if (count > 0) {
				showShareLayer(count);
			}
		}
	}

	void showShareLayer(int count) {
		List<String> sendHistory = AlbumDataManager.getInstance()
				.getSendHistory();
		// With no send history the photos are shared directly; otherwise the layer lists past
		// targets, and its function row shows only for 20 or fewer photos.
		if (sendHistory.isEmpty()) {
			shareSelectedPhotos();
		} else {
			fillShareIcons(sendHistory);
			shareLayer.show();
			shareLayer.setFunctionLayoutVisible(count <= 20);
		}
	}

	/**
	 * Old icons are cleared first so repeated calls, such as on resume, do not duplicate entries.
	 */
	void fillShareIcons(List<String> sendHistory) {
		shareLayer.clearFunctionIcons();
		List<IconAndText> list = PhotoSharer.loadShareTargets(mContext, sendHistory);
		if (!list.isEmpty()) {
			for (IconAndText iat : list) {
				iat.setOnClickListener(new AlbumShareClickListener(this, iat));
			}
			shareLayer.setSendHistoryIcons(list);
		}
	}

	void removeShareHistory(String path) {
		AlbumDataManager.getInstance().removeFromHistory(path);
	}

	void refreshShareIcons() {
		fillShareIcons(AlbumDataManager.getInstance().getSendHistory());
	}

	public void shareSelectedPhotos() {
		PhotoSharer.shareImages(this, toPathList(listAdapter.getSelectedIds()));
		FlurryUtil.logEvent("Album Share");
	}

	/**
	 * Flips between select-all and deselect-all; setAllSelected also refreshes the selection bar.
	 */
	public void toggleSelectAll() {
		if (allSelected) {
			setAllSelected(false);
			selectAllText.setText(R.string.album_edit_select_all);
			allSelected = false;
		} else {
			setAllSelected(true);
			selectAllText.setText(R.string.album_edit_deselect_all);
			allSelected = true;
		}
	}

	/**
	 * The progress display appears only for more than 100 selected photos; actions stay disabled
	 * until finishMove.
	 */
	public void startMove() {
		actionsEnabled = false;
		if (listAdapter.getSelectedIds().size() > 100) {
			progressLayout.show(R.string.global_loading_apply);
		}
		moveSelectedPhotos();
	}

	public void finishMove() {
		progressLayout.hide();
		moveLayer.hide();
		cancelSelectMode();
		albumChanged = true;

		actionsEnabled = true;
	}

	/**
	 * Selected entries are converted in album order and handed to updateAlbums, then selection
	 * mode ends.
	 */
	public void moveSelectedPhotos() {
		AlbumDataManager.getInstance().updateAlbums(
				toGroupList(listAdapter.getSelectedIds()));
		finishMove();
	}

	public void openMoveAlbumScreen() {
		SelectAlbumToMoveActivity_.newBuilder(mContext).setAlbumNo(albumId)
				.launchForResult(2);
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	/**
	 * On success, captures the floating title state and moves the selection into the returned
	 * "albumNo".
	 */
	void onMoveResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				savedTitleVisibility = floatingTitle.getVisibility();
				Long albumNo = (Long) extras.get("albumNo");
				progressLayout.show(R.string.global_loading_move);
				moveToAlbum(albumNo);
			}
		}
	}

	/**
	 * Leaves selection mode before reloading, so the reloaded list is built with selection off.
	 */
	public void finishMoveResult() {
		progressLayout.hide();
		moveLayer.hide();
		cancelSelectMode();
		runAfterLoad(new AlbumVisibilityTask(this));
	}

	/**
	 * The selected entries are saved from albumId into albumNo, then the screen reloads.
	 */
	public void moveToAlbum(Long albumNo) {
		AlbumDataManager.getInstance().saveItems(
				toPhotoList(listAdapter.getSelectedIds()), albumId, albumNo);

		SystemClock.sleep(1000);
		finishMoveResult();
	}

	public void openCreateMoveScreen() {
		// The first selected photo in album order is passed to the create screen; request code 3
		// returns through onCreateMoveResult.
		HashSet<Long> selected = listAdapter.getSelectedIds();
		if (null != selected) {
			ArrayList<Photo> selectedPhotos = toGroupList(selected);
			Photo photo = selectedPhotos.get(0);
			String photoPath = photo.url;
			String photoId = photo.id;
			AlbumCreateMoveActivity_.builder(mContext).withPhotoUrl(photoPath)
					.withPhotoId(photoId).startForResult(3);
			overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
		}
	}

	void onCreateMoveResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				savedTitleVisibility = floatingTitle.getVisibility();
				Long albumNo = (Long) extras.get("albumNo");
				String albumName = (String) extras.get("albumName");
				progressLayout.show(R.string.global_loading_create);
				createAndMove(albumNo, albumName);
			}
		}
	}

	public void showCreateMoveResult(int moveCount, String newAlbumName) {
		progressLayout.hide();
		moveLayer.hide();
		cancelSelectMode();
		runAfterLoad(new AlbumPopupRunnable(this, moveCount, newAlbumName));
	}

	/**
	 * The reported move count is the number of selected ids, captured before selection mode is
	 * cancelled.
	 */
	public void createAndMove(Long albumNo, String albumName) {
		AlbumDataSource dataSource = AlbumDataManager.getInstance();
		HashSet<Long> selected = listAdapter.getSelectedIds();
		dataSource.saveItems(toPhotoList(selected), albumId, albumNo);

		SystemClock.sleep(1000);
		showCreateMoveResult(selected.size(), albumName);
	}


	public void onRemoveClick() {
		// Normal albums open the delete layer; "lda" and "ldf" albums open the removal popup; both
		// need removeEnabled.
		if (removeEnabled && !"lda".equals(getAlbum().type)
				&& !"ldf".equals(getAlbum().type)) {
			showDeletePopup();
		} else {
			if (removeEnabled && ("lda".equals(getAlbum().type)
					|| "ldf".equals(getAlbum().type))) {
				showRemovePopup();
			}
		}
	}

	public void hideDeleteLayer() {
		deleteLayer.hide();
	}


	public void showArchivePopup() {
		removePhotosPopup.show();
	}

	/**
	 * Both this and onArchiveTap close the same popup; this one updates the album list, while
	 * onArchiveTap passes the photos to deleteAlbumList.
	 */
	public void onArchiveClick() {
		if (removeEnabled && !"lda".equals(getAlbum().type)
				&& !"ldf".equals(getAlbum().type)) {
			removePhotosPopup.hide();
			savedTitleVisibility = floatingTitle.getVisibility();
			progressLayout.show(R.string.global_loading_remove);
			removeFromAlbum();
		}
	}

	public void removeFromAlbum() {
		AlbumDataManager.getInstance().updateAlbumList(
				toGroupList(listAdapter.getSelectedIds()), albumId);

		SystemClock.sleep(1000);
		finishRemove();
	}

	public void onArchiveTap() {
		if (removeEnabled && !"lda".equals(getAlbum().type)
				&& !"ldf".equals(getAlbum().type)) {
			removePhotosPopup.hide();
			savedTitleVisibility = floatingTitle.getVisibility();
			progressLayout.show(R.string.global_loading_archive);
			archivePhotos();
		}
	}

	public void archivePhotos() {
		AlbumDataManager.getInstance().deleteAlbumList(
				toGroupList(listAdapter.getSelectedIds()), albumId);

		SystemClock.sleep(1000);
		finishRemove();
	}


	public void showRemovePopup() {
		if (removeEnabled) {
			deletePhotosPopup.show();
		}
	}

	/**
	 * Captures the floating title state, then removes the selected photos through removeAlbums.
	 */
	public void onRemoveConfirm() {
		savedTitleVisibility = floatingTitle.getVisibility();
		deletePhotosPopup.hide();
		progressLayout.show(R.string.global_loading_delete);
		deletePhotos();
	}

	public void deletePhotos() {
		AlbumDataManager.getInstance().removeAlbums(
				toGroupList(listAdapter.getSelectedIds()), albumId);
		FlurryUtil.logEvent("Album DeletePhotos");
		SystemClock.sleep(1000);
		finishRemove();
	}

	/**
	 * Shared ending for remove, archive and delete: hide progress and layer, leave selection mode,
	 * then reload.
	 */
	public void finishRemove() {
		progressLayout.hide();
		deleteLayer.hide();
		cancelSelectMode();
		runAfterLoad(new VisibilityTask(this));
	}


	/**
	 * Walks the full item list rather than the set, so output keeps album order; each entry's
	 * albumName, path, timestamp and title become a new Photo.
	 */
	private ArrayList<Photo> toGroupList(HashSet<Long> selectedSet) {
		ArrayList<Photo> selectedGroups = new ArrayList<Photo>();
		ArrayList<MediaEntry> fullList = getPhotoList();
		for (MediaEntry photo : fullList) {
			if (selectedSet.contains(photo.id)) {
				Photo photoGroup = new Photo();
				photoGroup.id = photo.albumName;
				photoGroup.url = photo.path;
				photoGroup.timestamp = photo.timestamp;
				photoGroup.title = photo.title;
				selectedGroups.add(photoGroup);
			}
		}
		return selectedGroups;
	}

	/**
	 * Returns the paths of selected entries in album order; ids not in the list are ignored.
	 */
	List<String> toPathList(HashSet<Long> selectedSet) {
		List<String> selectedPhotos = new ArrayList<String>();
		ArrayList<MediaEntry> fullList = getPhotoList();
		for (MediaEntry photo : fullList) {
			if (selectedSet.contains(photo.id)) {
				selectedPhotos.add(photo.path);
			}
		}
		return selectedPhotos;
	}

	private ArrayList<MediaEntry> toPhotoList(HashSet<Long> selectedSet) {
		ArrayList<MediaEntry> selectedPhotos = new ArrayList<MediaEntry>();
		ArrayList<MediaEntry> fullList = getPhotoList();
		for (MediaEntry photo : fullList) {
			if (selectedSet.contains(photo.id)) {
				selectedPhotos.add(photo);
			}
		}
		return selectedPhotos;
	}

	/**
	 * Unknown or null sort codes fall back to the "time added, descending" label, the same label
	 * as "tad".
	 */
	private String sortLabel(String sortType) {
		String title = getResources().getString(
				R.string.album_edit_sort_by_time_add_desc).toString();
		if ("taa".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_time_add_asc).toString();
		} else if ("tad".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_time_add_desc).toString();
		} else if ("tca".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_time_created_asc).toString();
		} else if ("tcd".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_time_created_desc).toString();
		} else if ("fna".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_filename_asc).toString();
		} else if ("fnd".equals(sortType)) {
			title = getResources().getString(
					R.string.album_edit_sort_by_filename_desc).toString();
		}
		return title;
	}

	/**
	 * Changes visibility only when needed; hiding always uses GONE, never INVISIBLE.
	 */
	void setViewShown(View view, boolean show) {
		if (show && (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)) {
			view.setVisibility(View.VISIBLE);
		}

		if (!show && view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The view starts INVISIBLE and is handed to the listener; with fill-after off, it returns to
	 * its layout position when the 200 ms animation ends.
	 */
	private void slideInHorizontal(View view, boolean fromRight) {
		int slideAni = R.anim.slide_in_right;
		if (!fromRight) {
			slideAni = R.anim.slide_in_left;
		}
		view.setVisibility(View.INVISIBLE);
		Animation slideAnim = AnimationUtils.loadAnimation(this, slideAni);
		slideAnim.setFillAfter(false);
		slideAnim.setDuration(200);
		slideAnim.setAnimationListener(new AlbumVisibleAnimationListener(this,
				view));
		view.startAnimation(slideAnim);
	}

	private void slideOutHorizontal(View view, boolean toRight) {
		int slide_out = R.anim.slide_out_right;
		if (!toRight) {
			slide_out = R.anim.slide_out_left;
		}
		Animation slideAnim = AnimationUtils.loadAnimation(this, slide_out);
		slideAnim.setFillAfter(false);
		slideAnim.setDuration(200);
		slideAnim.setAnimationListener(new AlbumHideAnimationListener(this,
				view));
		view.startAnimation(slideAnim);
	}

	/**
	 * Like slideInHorizontal but vertical and 500 ms; false slides in from the top instead.
	 */
	private void slideInVertical(View view, boolean fromDown) {
		int slideInAni = R.anim.slide_in_up;
		if (!fromDown) {
			slideInAni = R.anim.slide_in_down;
		}
		view.setVisibility(View.INVISIBLE);
		Animation slideAnim = AnimationUtils.loadAnimation(this, slideInAni);
		slideAnim.setFillAfter(false);
		slideAnim.setDuration(500);
		slideAnim.setAnimationListener(new AlbumShowViewListener(this, view));
		view.startAnimation(slideAnim);
	}

	/**
	 * fromUp true slides the view out upward, false downward; the listener receives the view when
	 * the animation ends.
	 */
	private void slideOutVertical(View view, boolean fromUp) {

		int slideOutAni = R.anim.slide_out_down;
		if (fromUp) {
			slideOutAni = R.anim.slide_out_up;
		}
		Animation slideAnim = AnimationUtils.loadAnimation(this, slideOutAni);
		slideAnim.setFillAfter(false);
		slideAnim.setDuration(500);

		slideAnim.setAnimationListener(new HideOnAnimationEndListener(this,
				view));
		view.startAnimation(slideAnim);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the first visible overlay, popup or bottom layer; only when none
			// was shown does it save edits, leave selection, or finish.
			if (!ViewUtils.hideFirstVisible(
					(AlbumPopupView) ViewFinder.findChild(rootView, R.id.overlayGuideView),
					deleteAlbumPopup, deleteOptionPopup, removeAllPopup,
					deletePhotosPopup, createMoveResultPopup, removePhotosPopup,
					shareLayer, moveLayer, deleteLayer)) {

				if (editLayout.getVisibility() == View.VISIBLE) {
					saveAlbumEdit();
				} else {
					if (selectMode) {
						cancelSelectMode();
					} else {
						actionsEnabled = true;
						finishWithResult();
					}
				}
			}
			// The back key is always reported handled, so the system never finishes the screen on
			// its own.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	void recycleBitmap(Bitmap bitmap) {
		BitmapUtil.recycleBitmap(bitmap);
	}

}
