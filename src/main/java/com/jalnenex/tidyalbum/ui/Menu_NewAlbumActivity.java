/*
 * Lets the user name a new album and choose its layout, then saves it through AlbumDataManager. An
 * editable name field and a read-only label take turns being visible. Three layout buttons keep
 * one selected and set a short type code. saveAlbum stores the name, that code and a fixed marker
 * in a new AlbumItem before finishing. exitAnimation decides whether leaving slides the content
 * out or fades, and each onStart redirects to the albums screen when a sync is pending.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

public class Menu_NewAlbumActivity extends MenuBaseActivity {
	ImageView frameImage;
	TextView nameText;
	EditText nameEdit;
	ImageView editIcon;
	ImageButton columns3Button;
	ImageButton columns4Button;
	ImageButton collageButton;

	ImageView pictureView;
	ImageView imageW;
	RelativeLayout contentLayout;
	RelativeLayout layout;
	
	/**
	 * Layout code saved with the album: "3g" for three columns (the default), "4g" for four
	 * columns, "dg" for collage.
	 */
	private String viewType = "3g";
	
	/**
	 * Only the exact value "y" selects the slide-out exit; null or any other value gives the fade.
	 */
	String exitAnimation;
	
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	void setUpViews() {
		frameImage.setBackgroundResource(R.drawable.album_frame_default);

		// Loads the light font from the app's assets every time setUpViews runs and applies it to
		// the name editor.
		Typeface lightFont = Typeface.createFromAsset(getAssets(), "font/OpenSansLight.ttf");
		this.nameEdit.setTypeface(lightFont);
		
		// Opens with the editor showing and the keyboard requested, so the user can type a name
		// right away.
		showNameEditor();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		checkAndOpenAlbums();
	}
	
	/**
	 * Unlike the help screens, a pending sync here always reopens the albums screen with the
	 * progress indicator.
	 */
	void checkAndOpenAlbums() {
		if (AlbumDataManager.getInstance().needsSync()) {
			openAlbums();
		}
	}
	
	void openAlbums() {
		AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}

	/**
	 * Swaps the editor for the label. An empty entry shows the default no-name string on the
	 * label, but the editor text itself is left as typed.
	 */
	public void showAlbumName() {
		this.nameText.setVisibility(View.VISIBLE);
		this.editIcon.setVisibility(View.VISIBLE);

		String albumName = this.nameEdit.getText().toString();
		if (albumName == null || "".equals(albumName)) {
			albumName = getResources().getString(R.string.album_name_nothing).toString();
		}
		this.nameText.setText(albumName);
		this.nameEdit.setVisibility(View.GONE);
	}

	public void editAlbumName() {
		showNameEditor();
	}

	/**
	 * setOnKeyListener replaces any listener set by an earlier call. Touch-mode focus, the cursor
	 * at the end of the text and the keyboard request let typing continue at once. SHOW_IMPLICIT
	 * lets the system decline to show the keyboard.
	 */
	public void showNameEditor() {
		this.nameText.setVisibility(View.GONE);
		this.editIcon.setVisibility(View.GONE);
		this.nameEdit.setVisibility(View.VISIBLE);

		this.nameEdit.setOnKeyListener(new NewAlbumKeyListener(this));

		this.nameEdit.setFocusableInTouchMode(true);
		this.nameEdit.requestFocus();
		this.nameEdit.setSelection(this.nameEdit.length());

		InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(this.nameEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * With "y", the content slides right and stays at its end position (fill after), and
	 * NewAlbumAnimationEndListener receives this activity. Otherwise the activity finishes at once
	 * with RESULT_OK and a fade.
	 */
	public void exitNewAlbum() {
		
		if ("y".equals(exitAnimation)) {
			Animation slideOutAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.slide_out_right);
			slideOutAnim.setFillAfter(true);
			slideOutAnim.setAnimationListener(new NewAlbumAnimationEndListener(this));
			this.contentLayout.startAnimation(slideOutAnim);
		} else {
			setResult(RESULT_OK, null);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	/**
	 * Each selector sets viewType and updates all three button backgrounds, so only the chosen
	 * button shows its selected image.
	 */
	public void selectColumns4() {
		viewType ="4g";
		columns3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		columns4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}

	public void selectColumns3() {
		viewType ="3g";
		columns3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
		columns4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
	}

	public void selectCollage() {
		viewType ="dg";
		columns3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		columns4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		collageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
	}
	
	/**
	 * A name that StringHelper.isEmpty accepts becomes the default no-name string. The AlbumItem
	 * fields carry other data: title holds the name, dateTaken the layout code and location the
	 * fixed marker "tad". After insertPhoto and the logged "New Album" event, the exit slides
	 * right for "y" and fades otherwise.
	 */
	public void saveAlbum() {
		String albumName = this.nameEdit.getText().toString();
		String albumViewType = this.viewType;
		if (StringHelper.isEmpty(albumName)) {
			albumName = getResources().getString(R.string.album_name_nothing).toString();
		}
		
		AlbumItem album = new AlbumItem();
		album.title = albumName;
		album.dateTaken = albumViewType;
		album.location = "tad";
		AlbumDataManager.getInstance().insertPhoto(album);
		FlurryUtil.logEvent("New Album");
		
		finish();
		if ("y".equals(exitAnimation)) {
			overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
		} else {
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back is consumed and routed through exitNewAlbum, so it follows the same exitAnimation
		// rule; other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitNewAlbum();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
