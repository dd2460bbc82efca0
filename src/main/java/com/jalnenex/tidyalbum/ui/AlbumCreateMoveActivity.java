/*
 * Screen for creating an album around a photo supplied by the caller, with a title and a grid
 * layout. setupViews builds the cover and a blurred backdrop from keyPhotoUrl, or shows an empty
 * frame, and always opens the title in edit mode with the keyboard. createAlbum inserts the album
 * with the title and viewType and links the given photo as a media entry when keyPhotoId is
 * non-empty. It then returns albumNo and albumName to the caller. The view fields and key-photo
 * values are filled in from outside this class before setupViews runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.myalbums.cn.R;

public class AlbumCreateMoveActivity extends Activity {
	
	/**
	 * Id and url of the photo to place in the new album; both are used exactly as received, with
	 * no lookup.
	 */
	String keyPhotoId;
	String keyPhotoUrl;
	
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
	
	Context mContext;
	/**
	 * Layout code "3g", "4g" or "dg", written into the album's dateTaken; starts as three columns.
	 */
	private String viewType = "3g";
	/**
	 * Cover size in pixels from 76 by 92 dp, set in onCreate; both are zero before it.
	 */
	private int thumbWidth = 0;
	private int thumbHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		thumbWidth = DensityUtil.dpToPx(76);
		thumbHeight = DensityUtil.dpToPx(92);
	}

    void setupViews()
    {
		Typeface face = Typeface.createFromAsset(getAssets(), "font/OpenSansLight.ttf");
		titleEdit.setTypeface(face);
		
		// Without a url the empty frame drawable is shown; a url that fails to decode leaves the
		// cover untouched.
		if( keyPhotoUrl != null && !"".equals(keyPhotoUrl) ) {
			Bitmap bmpThumb = BitmapUtil.decodePanoramaCenter(this, keyPhotoUrl, 300);
			if(bmpThumb != null) {
				BitmapDrawable thumb = new BitmapDrawable(BitmapUtil.cropToFill(bmpThumb, thumbWidth, thumbHeight));
				thumbView.setBackgroundDrawable(thumb);
				thumbBackground.setImageResource(R.drawable.album_frame);
				BitmapDrawable keyPhoto = new BitmapDrawable(BlurUtil.blur(mContext,bmpThumb,10));
				keyPhotoBackground.setBackgroundDrawable(keyPhoto);
                // Handed to recycleBitmap only after both the cover and the backdrop drawables are
                // built from it.
                recycleBitmap(bmpThumb);
			}
		} else {
			thumbView.setBackgroundResource(R.drawable.album_frame_default);
		}
		// Edit mode always opens here, whatever title text the field holds.
		showTitleEdit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		openRollIfRequired();
	}

	void openRollIfRequired()
	{
		AlbumDataSource albumDataSource = AlbumDataManager.getInstance();
		// Runs on every start. When the album data needs a sync, this screen hands over to the albums
		// list.
		if (albumDataSource.needsSync()) {
			openAlbums();
		}
	}

	void openAlbums()
	{
		// Opens the albums screen with its progress flag on and clears the activities above it in
		// the task.
		AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}
	
	@Override
    protected void onDestroy() 
	{
		super.onDestroy();
		// Cleans the view tree, then asks the application to free memory.
		ViewCleaner.clean(getWindow().getDecorView());
		TidyAlbumApplication.releaseMemory();
	}
	
	/**
	 * Copies the typed title to the label, or the album_name_nothing string when it is empty, and
	 * hides the edit field.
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
		// A new key listener is attached each time; the field then gets focus with the cursor at
		// the end, and the keyboard is requested implicitly.
		titleEdit.setOnKeyListener(new AlbumCreateMoveKeyListener(this));
		titleEdit.setFocusableInTouchMode(true);
		titleEdit.requestFocus();
		titleEdit.setSelection(titleEdit.length());
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * Slides the layout down and keeps its end state; what follows is left to the animation
	 * listener.
	 */
	public void closeWithAnimation(){
		Animation anim = (Animation) AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);		
		anim.setFillAfter(true);
		anim.setAnimationListener(new AlbumCreateMoveAnimationListener(this));
		createLayout.startAnimation(anim);	
	}

	/**
	 * Each select method sets viewType and marks one button as selected; for example,
	 * selectCollage sets "dg".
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
	 * The title falls back to album_name_nothing, and the album is saved with viewType in
	 * dateTaken and location "tad". The media entry takes keyPhotoId and keyPhotoUrl straight from
	 * the fields. The result carries albumNo and the saved title as albumName.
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
			MediaEntry mediaEntry = new MediaEntry();
			mediaEntry.albumName = keyPhotoId;
			mediaEntry.path = keyPhotoUrl;
			dataManager.addItem(Long.valueOf(albumId), mediaEntry );
		}
		
		Intent i = new Intent();
		i.putExtra("albumNo", albumId);
		i.putExtra("albumName", albums.title);
		this.setResult(Activity.RESULT_OK, i);
		finish();
		// Set right after finish so the exit uses the fade and slide-right animations.
		this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);		
	}
	
	/**
	 * Recycles on the calling thread; the subclass moves this to the background executor.
	 */
	void recycleBitmap(Bitmap aBmp) {
		BitmapUtil.recycleBitmap(aBmp);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by the slide-down close.
		if(keyCode== KeyEvent.KEYCODE_BACK) {
			closeWithAnimation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
