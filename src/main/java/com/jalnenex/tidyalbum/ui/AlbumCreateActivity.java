/*
 * Screen for naming a new album, choosing its grid layout and cover photo, and saving it.
 * setupViews fills in the title, a cropped cover and a blurred backdrop. These come either from
 * mediaSetId or from the first photo the presenter returns for swipePosition. A result from the
 * key-photo picker can replace the cover and sets keyPhotoId. createAlbum then inserts the album,
 * links the key photo if one was picked, and returns the new id and swipePosition to the caller.
 * The view fields, presenter and intent values are filled in from outside this class, and
 * setupViews dereferences them, so it must run only after they are set.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.myalbums.cn.R;

import java.util.List;

public class AlbumCreateActivity extends Activity {
	
	/**
	 * Bound by the subclass once the layout is set; any method touching these views needs that
	 * binding done first.
	 */
	RelativeLayout createLayout;
	ImageButton viewType3Button;
	ImageButton viewType4Button;
	ImageButton viewTypeDynamicButton;
	
	ImageView thumbView;
	ImageView thumbBackground;
	ImageView keyPhotoBackground;
	EditText titleEdit;
	TextView titleView;
	ImageView titleEditButton;
	Button tapToChangeButton;
	
	/**
	 * Supplies the selected photos; setupViews uses it only when no mediaSetId was passed in.
	 */
	RollDataStore presenter;
	/**
	 * When non-empty, the cover is decoded from this value and the tap-to-change button is hidden.
	 */
	String mediaSetId;
	/**
	 * Boxed, so it stays null when the caller passed no position; it goes to the presenter and the
	 * key-photo picker, and back in the result.
	 */
	Integer swipePosition;
	String albumName;
	private List<Photo> photos = null;
	/**
	 * Written only by handleKeyPhotoResult after the chosen photo decodes; createAlbum links a
	 * media entry only when this is non-empty.
	 */
	private String keyPhotoId = "";
	
	Context mContext;
	/**
	 * Cover size in pixels, computed in onCreate from 76 by 92 dp; both are zero before that, so
	 * setupViews must run after onCreate.
	 */
	private int thumbWidth = 0;
	private int thumbHeight = 0;
	/**
	 * Layout code saved with the album: "3g", "4g" or "dg", set by the three select methods;
	 * starts as three columns.
	 */
	String viewType = "3g";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		thumbWidth = DensityUtil.dpToPx(76);
		thumbHeight = DensityUtil.dpToPx(92);
	}

    void setupViews()
    {
		// The font is loaded from assets on every call and applied only to the edit field.
		Typeface face = Typeface.createFromAsset(getAssets(), "font/OpenSansLight.ttf");
		titleEdit.setTypeface(face);
		
		titleView.setText(albumName);
		titleEdit.setText(albumName);
		// With no name passed in, the screen opens straight into edit mode with the keyboard.
		if(StringHelper.isEmpty(albumName)) {
			showTitleEdit();
		}
		// Two cover sources: a given mediaSetId is decoded directly; otherwise the first photo of
		// the presenter's selection for swipePosition is used.
		if (!StringHelper.isEmpty(mediaSetId)){
			tapToChangeButton.setVisibility(View.GONE);
			if( mediaSetId != null && !"".equals(mediaSetId) ) {
				// The same bitmap feeds both the cropped cover and the blurred backdrop (radius
				// 10), so it goes to recycleBitmap only after both drawables are built from it.
				Bitmap bmpThumb = BitmapUtil.decodePanoramaCenter(this, mediaSetId, 300);
				if(bmpThumb != null) {
					BitmapDrawable thumb = new BitmapDrawable(BitmapUtil.cropToFill(bmpThumb, thumbWidth, thumbHeight));
					thumbView.setBackgroundDrawable(thumb);
					thumbBackground.setImageResource(R.drawable.album_frame);
					BitmapDrawable keyPhoto = new BitmapDrawable(BlurUtil.blur(mContext,bmpThumb,10));
					keyPhotoBackground.setBackgroundDrawable(keyPhoto);
                    recycleBitmap(bmpThumb);
				}
			} else {
				// No usable source, so the empty frame drawable is shown instead.
				thumbView.setBackgroundResource(R.drawable.album_frame_default);
			}
		} else {
			photos = presenter.getSelectedPhotos(swipePosition);
			String firstPhotoUrl = "";
			// A null or empty list leaves firstPhotoUrl empty, which falls through to the default
			// frame below.
			if(photos != null && photos.size() > 0) {
				firstPhotoUrl = photos.get(0).url;
			}
			if( firstPhotoUrl != null && !"".equals(firstPhotoUrl) ) {
				Bitmap bmpThumb = BitmapUtil.decodePanoramaCenter(this, firstPhotoUrl, 300);
				if(bmpThumb != null) {
					BitmapDrawable thumb = new BitmapDrawable(BitmapUtil.cropToFill(bmpThumb, thumbWidth, thumbHeight));
					thumbView.setBackgroundDrawable(thumb);
					thumbBackground.setImageResource(R.drawable.album_frame);
					BitmapDrawable keyPhoto = new BitmapDrawable(BlurUtil.blur(mContext,bmpThumb,10));
					keyPhotoBackground.setBackgroundDrawable(keyPhoto);
                    recycleBitmap(bmpThumb);
				}
			} else {
				thumbView.setBackgroundResource(R.drawable.album_frame_default);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first. When the album data needs a sync, this screen hands
		// over to the roll screen.
		openRollIfRequired();
	}

	void openRollIfRequired()
	{
		AlbumDataSource albumDataSource = AlbumDataManager.getInstance();
		if (albumDataSource.needsSync()) {
			openRollUntidy();
		}
	}

	void openRollUntidy()
	{
		// CLEAR_TOP closes the activities above an existing roll screen in the task, this one
		// included.
		RollUntidyActivity_.createHelper(this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}
	
	@Override
    protected void onDestroy() 
	{
		super.onDestroy();
		// Drops the photo list and cleans the view tree, then asks the application to free memory.
		photos = null;
		ViewCleaner.clean(getWindow().getDecorView());
		TidyAlbumApplication.releaseMemory();
	}
	
	/**
	 * Leaves edit mode by copying the typed text to the label, or the album_name_nothing string
	 * when it is empty; the edit field keeps its text.
	 */
	public void showTitleText() {
		titleView.setVisibility(View.VISIBLE);
		titleEditButton.setVisibility(View.VISIBLE);
		String afterText = titleEdit.getText().toString();
		if(afterText == null || "".equals(afterText)) {
			afterText = getResources().getString(R.string.album_name_nothing).toString();
		}
		titleView.setText(afterText);
		titleEdit.setVisibility(View.GONE);
	}
	
	public void showTitleEdit() {
		titleView.setVisibility(View.GONE);
		titleEditButton.setVisibility(View.GONE);
		titleEdit.setVisibility(View.VISIBLE);
		// A new key listener is attached each time edit mode opens. The field then gets focus with
		// the cursor at the end, and the keyboard is requested implicitly.
		titleEdit.setOnKeyListener(new AlbumCreateKeyListener(this));
		titleEdit.setFocusableInTouchMode(true);
		titleEdit.requestFocus();
		titleEdit.setSelection(titleEdit.length());
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
	}
	
    public void onThumbClick() {
		openSelectKeyPhoto();		
	}
	
	public void openSelectKeyPhoto() {
		Log.d("AlbumCreate","########################### positino : "+swipePosition);
    	// Request code 0 must match the case in onActivityResult that routes to
    	// handleKeyPhotoResult.
    	SelectKeyPhotoActivity_.newBuilder(mContext).setPositionNo(swipePosition).launchForResult(0);
    	this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

	/**
	 * Only RESULT_OK with extras changes anything. The photoId is looked up via findAlbum to get
	 * its url, and the cover and a backdrop blurred at radius 20 are replaced. If the bitmap fails
	 * to decode, the previous cover and keyPhotoId stay as they were.
	 */
	void handleKeyPhotoResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			if(extras != null) {
				// This local shadows the field, which is written only at the end of the successful
				// branch.
				String keyPhotoId = (String) extras.get("photoId");
				Photo keyPhoto = AlbumDataManager.getInstance().findAlbum(keyPhotoId);
				String keyPhotoUrl = keyPhoto.url;
				Bitmap keyPhotoBitMap = BitmapUtil.decodePanoramaCenter(this, keyPhotoUrl, 300);
				if(keyPhotoBitMap != null) {
					BitmapDrawable thumb = new BitmapDrawable(BitmapUtil.cropToFill(keyPhotoBitMap, thumbWidth, thumbHeight));
					thumbView.setBackgroundDrawable(thumb);
					BitmapDrawable keyPhoto2 = new BitmapDrawable(BlurUtil.blur(mContext,keyPhotoBitMap,20));
					keyPhotoBackground.setBackgroundDrawable(keyPhoto2);
                    recycleBitmap(keyPhotoBitMap);
					this.keyPhotoId = keyPhotoId;
				}
			}
		}
	}

	/**
	 * Back ends here. The layout slides out to the right and keeps its final state (fill-after);
	 * what follows is left to the animation listener.
	 */
	public void closeWithAnimation(){
		Animation anim = (Animation) AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_right);		
		anim.setFillAfter(true);
		anim.setAnimationListener(new AlbumCreateAnimationListener(this));
		createLayout.startAnimation(anim);	
	}

	/**
	 * Each select method sets viewType and marks exactly one of the three buttons as selected. For
	 * example, selectFourColumns gives "4g", which createAlbum writes into dateTaken.
	 */
	public void selectFourColumns() {
		viewType = "4g";
		viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
		viewTypeDynamicButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}
	public void selectThreeColumns() {
		viewType = "3g";
		viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
		viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		viewTypeDynamicButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}
	public void selectCollage() {
		viewType = "dg";
		viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		viewTypeDynamicButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
	}

	/**
	 * Builds the album record from the title (falling back to album_name_nothing), viewType in
	 * dateTaken and the fixed location "tad", then inserts it to get the new id. If a key photo
	 * was picked, its Photo is looked up again and stored under that id as a media entry with its
	 * id and url. The caller receives albumNo and swipePosition with RESULT_OK.
	 */
	public void createAlbum() {
		String afterText = titleEdit.getText().toString();
		if(StringHelper.isEmpty(afterText)) {
			afterText = getResources().getString(R.string.album_name_nothing).toString();
		}
		AlbumItem albums = new AlbumItem();
		albums.title = afterText;
		albums.dateTaken = this.viewType;
		albums.location = "tad";
		
		AlbumDataSource dataManager = AlbumDataManager.getInstance();
		long albumId = dataManager.insertPhoto(albums);
		if(!StringHelper.isEmpty(keyPhotoId)) {
			Photo p = dataManager.findAlbum(keyPhotoId);
			MediaEntry mediaEntry = new MediaEntry();
			mediaEntry.albumName = p.id;
			mediaEntry.path = p.url;
			dataManager.addItem(Long.valueOf(albumId), mediaEntry );
		}
		
		Intent i = new Intent();
		i.putExtra("albumNo", albumId);
		i.putExtra("swipePosition", this.swipePosition);
		this.setResult(Activity.RESULT_OK, i);
		finish();
		// Set right after finish so the exit uses the fade-in and slide-out-right animations.
		this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);		
	}
	
	/**
	 * Recycles on the calling thread; the subclass moves this to a background thread.
	 */
	void recycleBitmap(Bitmap aBmp) {
		BitmapUtil.recycleBitmap(aBmp);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the default finish does not skip the slide-out animation.
		if(keyCode== KeyEvent.KEYCODE_BACK) {
			closeWithAnimation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
