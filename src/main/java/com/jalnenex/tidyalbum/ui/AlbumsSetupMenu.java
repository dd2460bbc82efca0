/*
 * A slide-in menu with six items (search, new album, theme, settings, help, goodies), a version
 * mark and a close button, all inside a horizontal scroll view. show() and hide() slide the whole
 * view in from or out to the right, spin the close button and forward to a ShowHideControl
 * delegate. Each layout_ method records an item's index and view, fades the other items and slides
 * the chosen one upward; activateSelected then opens that item's screen for a result. Dragging
 * past the overscroll trigger and releasing hides the menu, and resetMenu restores every view and
 * leaves the menu gone.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.myalbums.cn.R;

import java.util.HashMap;

public class AlbumsSetupMenu extends HorizontalScrollView implements ShowHideControl {
	// Vertical offsets per menu item, in multiples of the item's own height
	private static final float[] restOffsets = new float[] { 0,0,0,0,0,0 };
	/**
	 * When selected, item i slides up by i of its own heights, so help (index 4) ends four heights
	 * above its place. restOffsets are all zero, so sliding back returns each item to where it was
	 * laid out.
	 */
	private static final float[] selectedOffsets = new float[] {0,-1,-2,-3,-4,-5 };

	TextView themeValueText;
	TextView tidyText;
	ImageView closeButton;
	RelativeLayout themeLayout;
	RelativeLayout settingsLayout;
	RelativeLayout helpLayout;
	RelativeLayout newAlbumLayout;
	RelativeLayout tidyMarkLayout;
	LinearLayout searchLayout;
	RelativeLayout goodiesLayout;
	RelativeLayout menuBackground;
	
	/**
	 * Index of the chosen item: 0 to 5 as set by the layout_ methods, or -1 for none. It indexes
	 * both offset arrays and picks the screen in activateSelected. currentView is the matching
	 * layout.
	 */
	int currentIndex = -1;
	View currentView = null;
	int widthOffset = 0;
	private Context mContext;
	/**
	 * Set by slideInSelected and cleared by resetMenu. While it is true, hideUnlessSelected and
	 * onBackgroundClick do nothing, and overScrollBy always uses the default handling.
	 */
	public boolean isSelected = false;
	public boolean menuShown = false;
	
	/**
	 * overscrollDp is turned into edgeOffsetPx by computeOverscrollPx. overscrollTriggerPx is
	 * compared with scrollY as raw pixels, with no density scaling.
	 */
	private static int overscrollDp = 150;
	private static int overscrollTriggerPx = 150;
	private int edgeOffsetPx;
	boolean pullTriggered = false;

	/**
	 * Gets show and hide calls alongside this view. It is used without a null check, so
	 * setMenuDelegate must be called before show, hide or resetMenu.
	 */
	private ShowHideControl menuDelegate;

	private BounceScrollListener bounceListener;
	
	public AlbumsSetupMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		computeOverscrollPx();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AlbumsSetupMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		computeOverscrollPx();
	}

	/**
	 * Converts overscrollDp to pixels with the screen density: at density 2.0, 150 dp gives 300
	 * px. Both constructors call it because overScrollBy uses the result as the horizontal
	 * overscroll range.
	 */
	private void computeOverscrollPx() {
		float density = mContext.getResources().getDisplayMetrics().density;
        int dp = overscrollDp;
        edgeOffsetPx = (int) (density * dp);
	}
	
	/**
	 * Sizes the background to the screen width held in AppConfig plus widthOffset, which starts at
	 * 0. menuBackground must already be bound; the subclass calls this at the end of its view
	 * binding.
	 */
	void updateBackgroundWidth() {
		 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuBackground.getLayoutParams();
		 params.width = AppConfig.screenWidth + widthOffset;
		 menuBackground.setLayoutParams(params);
	}
	
	/**
	 * Reads the theme code from the shared settings map and the version name from the same data
	 * source. show() calls it each time, so the labels reflect the data when the menu appears.
	 */
	void refreshLabels() {
		AlbumDataSource albumData = AlbumDataManager.getInstance();
		HashMap<String, String> settings = albumData.getSettings();
		String currentTheme = settings.get("theme.type");
		themeValueText.setText(themeName(currentTheme));
		
		tidyText.setText("Tidy " + albumData.getVersionName());
	}
	
	/**
	 * "b" and "c" select the basic and custom labels. Any other value, including a missing
	 * setting, leaves the label blank. Comparing from the literal side avoids a
	 * NullPointerException when the value is null.
	 */
	private String themeName(String value) {
		String name = "";
		if ("b".equals(value)) {
			name = getResources().getString(R.string.menu_theme_basic_selected);
		}
		else if ("c".equals(value)) {
			name = getResources().getString(R.string.menu_theme_custom_selected);
		}
		return name;
	}
	
	/**
	 * Each layout_ method stores its index and view before sliding, because slideInSelected and
	 * later activateSelected read both fields.
	 */
	void layout_search() {
		currentIndex = 0;
		currentView = searchLayout;
		slideInSelected();
	}
	
	void layout_newalbum() {
		currentIndex = 1;
		currentView = newAlbumLayout;
		slideInSelected();
	}
	
	/**
	 * The theme item also fades out its current value text; slideOutSelected fades it back in.
	 */
	void layout_theme() {
		currentIndex = 2;
		currentView = themeLayout;
		AnimationHelper.fadeOutDefault(mContext, themeValueText);
		slideInSelected();
	}
	
	void layout_settings() {
		currentIndex = 3;
		currentView = settingsLayout;
		slideInSelected();
	}
	
	void layout_help() {
		currentIndex = 4;
		currentView = helpLayout;
		slideInSelected();
	}
	
	void layout_goodies() {
		currentIndex = 5;
		currentView = goodiesLayout;
		slideInSelected();
	}
	
	/**
	 * Opens the screen for the current index with request code 10 and switches to the menu fade
	 * transition. The context is cast to Activity, so it must be one. An index of -1 matches no
	 * branch and does nothing. Search also fades out its own row first.
	 */
	protected void activateSelected() {
		if (currentIndex == 0) {
			hideItem(searchLayout);
			Menu_SearchActivity_.intentBuilder(mContext).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
		else if (currentIndex == 1) {
			Menu_NewAlbumActivity_.intentBuilder(mContext).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
		else if (currentIndex == 2) {
			Menu_ThemeActivity_.createAdapter(mContext).setFromAlbums(true).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
		else if (currentIndex == 3) {
			Menu_SettingsActivity_.intentBuilder(mContext).setFromAlbums(true).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
		else if (currentIndex == 4) {
			Menu_HelpActivity_.intentBuilder(mContext).setFromAlbums(true).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
		else if (currentIndex == 5) {
			Menu_GoodiesActivity_.intentBuilder(mContext).setFromAlbums(true).startForResult(10);
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
	}
	
	/**
	 * Returns early when nothing is chosen, since -1 would index outside the offset arrays. The
	 * chosen view moves up by selectedOffsets[currentIndex] of its height over 400 ms.
	 * setFillAfter(true) keeps it drawn there after the animation ends, while the other items fade
	 * out.
	 */
	private void slideInSelected() {
		if (currentIndex == -1) return;
		isSelected = true;
        hideOtherItems();
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
			    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
			    TranslateAnimation.RELATIVE_TO_SELF, selectedOffsets[currentIndex]);
    	animation.setDuration(400);
    	animation.setFillAfter(true);
    	animation.setAnimationListener(new AlbumsSetupMenuHideListener(this));
    	currentView.startAnimation(animation);
	}
	
	/**
	 * Reverses slideInSelected, going from the selected offset to the rest offset over 400 ms.
	 * With setFillAfter(false) the view falls back to its laid-out position when done, which
	 * matches the rest offset of zero.
	 */
	public void slideOutSelected() {
		if (currentIndex == -1) return;
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
			    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, selectedOffsets[currentIndex],
			    TranslateAnimation.RELATIVE_TO_SELF, restOffsets[currentIndex]);
    	animation.setDuration(400);
    	animation.setFillAfter(false);
    	animation.setAnimationListener(new AlbumsSetupMenuShowListener(this));
    	currentView.startAnimation(animation);
    	AnimationHelper.fadeInDefault(mContext, themeValueText);
	}
	
	/**
	 * Fades out every item except the chosen one, plus the version mark every time, over 300 ms
	 * each.
	 */
	private void hideOtherItems() {
		if (currentIndex != 0) hideItem(searchLayout);
		if (currentIndex != 1) hideItem(newAlbumLayout);
		if (currentIndex != 2) hideItem(themeLayout);
		if (currentIndex != 3) hideItem(settingsLayout);
		if (currentIndex != 4) hideItem(helpLayout);
		if (currentIndex != 5) hideItem(goodiesLayout);
		
		hideItem(tidyMarkLayout);
	}
	
	/**
	 * Mirror of hideOtherItems. The chosen item is skipped because it was never faded out;
	 * slideOutSelected moves it back instead.
	 */
	public void showAllItems() {
		if (currentIndex != 0) showItem(searchLayout);
		if (currentIndex != 1) showItem(newAlbumLayout);
		if (currentIndex != 2) showItem(themeLayout);
		if (currentIndex != 3) showItem(settingsLayout);
		if (currentIndex != 4) showItem(helpLayout);
		if (currentIndex != 5) showItem(goodiesLayout);
		
		showItem(tidyMarkLayout);
	}
	
	private void hideItem(View item) {
		AnimationHelper.fadeOutAndHide(mContext, item, 300L);
	}
	
	final void showItem(View item) {
		AnimationHelper.fadeInAndShow(mContext, item, 300L);
	}
	
	final void showCloseButton() {
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
		AnimationHelper.fadeOut(mContext, closeButton, 100, new AlbumsSetupMenuSlideOutListener(this, closeButton));		
	}
	
	final void hideCloseButton() {
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
        closeButton.setVisibility(View.INVISIBLE);
        AnimationHelper.fadeIn(mContext, closeButton, 200, new AlbumsSetupMenuSlideInListener(this, closeButton));
	}
	
	/**
	 * Both close the menu only when no item is selected. A tap while an item is sliding or its
	 * screen is opening leaves the menu in place.
	 */
	void hideUnlessSelected() {
		if (!isSelected) hide();
	}
	
	void onBackgroundClick(View v) {
		if (!isSelected) hide();
	}
	
	/**
	 * Returns the menu to its starting state at once. The zero-duration animation replaces the
	 * filled-after translation, so the chosen view stops being drawn at its selected offset. The
	 * visibility calls undo every fade, and the view ends GONE with menuShown false.
	 */
	public void resetMenu() {
		if (currentIndex >= 0) {
			TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, selectedOffsets[currentIndex],
				    TranslateAnimation.RELATIVE_TO_SELF, restOffsets[currentIndex]);
	    	animation.setDuration(0);
	    	animation.setFillAfter(false);
	    	currentView.startAnimation(animation);
		}
		
		searchLayout.setVisibility(View.VISIBLE);
		newAlbumLayout.setVisibility(View.VISIBLE);
		themeLayout.setVisibility(View.VISIBLE);
		settingsLayout.setVisibility(View.VISIBLE);
		helpLayout.setVisibility(View.VISIBLE);
		goodiesLayout.setVisibility(View.VISIBLE);
		themeValueText.setVisibility(View.VISIBLE);
		tidyMarkLayout.setVisibility(View.VISIBLE);
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
		closeButton.setVisibility(View.VISIBLE);
		scrollTo(0, 0);
		isSelected = false;
		hideMenu();
		menuShown = false;
		setVisibility(View.GONE);
	}

	/**
	 * Order: the delegate is told first, and the labels are refreshed before the view becomes
	 * visible. The view then slides in from the right over 250 ms and the close button spins.
	 */
	@Override
	public void show() {
		showMenu();
		refreshLabels();
		setVisibility(View.VISIBLE);
		setClickable(true);
		setLongClickable(true);
		
        Animation slideInLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_in_right);
        slideInLeftAnimation.setDuration(250);
        slideInLeftAnimation.setFillAfter(false);
        slideInLeftAnimation.setAnimationListener(new AlbumsSetupMenuLayoutListener(this));
        startAnimation(slideInLeftAnimation);
		
		rotateCloseButton();
		menuShown = true;
	}
	
	public void showMenu() {
		menuDelegate.show();
	}
	
	/**
	 * Slides the view out over 250 ms with a listener that holds this menu. menuShown is cleared
	 * right away, not when the animation ends.
	 */
	@Override
	public void hide() {
        Animation slideOutRightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_right);
        slideOutRightAnimation.setDuration(250);
        slideOutRightAnimation.setFillAfter(false);
		slideOutRightAnimation.setAnimationListener(new AlbumsSetupMenuGoneListener(this));
	    this.startAnimation(slideOutRightAnimation);
	    
		hideMenu();
		rotateCloseButton();
		menuShown = false;
	}
	
	public void hideMenu() {
		menuDelegate.hide();
	}
	
	/**
	 * One full counter-clockwise turn around the button's centre over 500 ms; used by both show
	 * and hide.
	 */
	protected void rotateCloseButton() {
		ImageView closeButton = (ImageView) findViewById(R.id.setupClose);		
		RotateAnimation rotate = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 0.5f );
        rotate.setDuration(500);
        closeButton.startAnimation(rotate);
	}

	void setMenuDelegate(ShowHideControl delegate) {
		menuDelegate = delegate;	
	}

	public void setBounceScrollViewListener(BounceScrollListener listener) {
		 this.bounceListener = listener;
	}
	
	/**
	 * On release, a pull that passed the trigger in overScrollBy hides the menu and clears the
	 * flag so the next gesture starts fresh. Otherwise the close button's rotation goes back to 0
	 * and the scroll returns to the start. Every event is still passed to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {
		        if (pullTriggered) {
		        	pullTriggered = false;
		        	hide();
				}
				else {
					ViewHelper.setRotation(closeButton, (float) 0f );
					resetScroll();
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	void resetScroll() {
		scrollTo(0, 0);
	}
	
	
    /**
     * Worked cases: a scrollY of -200 is past -150, so pullTriggered becomes true, and a touch
     * drag still reaches the default handling with edgeOffsetPx as the horizontal range. A
     * positive scrollY clears the flag and allows no horizontal overscroll.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY,
            int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {

    	 // Pulling past the trigger distance marks the menu to be hidden on release
    	 int oveRange = edgeOffsetPx;
    	 if (scrollY > 0) {
    		 pullTriggered = false;
    		 oveRange = 0;
    	 }
    	 else if (scrollY < -overscrollTriggerPx) {
    		 pullTriggered = true;
    	 }
    	 
    	 // The nested tests give three outcomes. A selected or touch-driven call goes straight to
    	 // the default handling. A non-touch call with no pull resets the scroll and then defers.
    	 // A non-touch call after a pull returns false and nothing moves.
    	 if (isSelected || isTouchEvent || (!pullTriggered)) {
    		 if (isSelected || isTouchEvent || (pullTriggered)) {
    			 return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
    					 scrollRangeX, scrollRangeY, oveRange, maxOverScrollY, isTouchEvent);
    		 }
    		 else {
    			 resetScroll();
    			 return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
    			    		scrollRangeX, scrollRangeY, oveRange, maxOverScrollY, isTouchEvent);
    		 }
    	 }
    	 else {
    		 return false;
    	 }
    }
    
    /**
     * Passes each overscroll position to the optional bounce listener before the default handling
     * applies it.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
            boolean clampedX, boolean clampedY) {
        if (bounceListener != null) {
            bounceListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

}
