/*
 * Runs a first-run tour. An intro video plays behind a welcome layer, then a paged tutorial plays
 * a bundled video on each page, and at the end grouped photos are turned into albums before the
 * albums screen opens. AndroidAnnotations injects views and extras and wires clicks. Methods
 * marked @Background run on a worker thread and @UiThread methods run on the main thread, so
 * several flows are chains of sleep-then-post steps. Flags such as introHidden, videoFailed,
 * descDisplayed and finishStarted carry state between these steps and decide whether a video
 * restarts or resumes at a fixed offset. Listener objects built with this activity call back into
 * its package-visible methods.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import com.jalnenex.common.ui.photoview.ViewPagerFixed;
import com.jalnenex.common.ui.textview.FontTextView;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.LocationUtil;
import com.jalnenex.tidyalbum.util.SmartTimeLabel;
import com.myalbums.cn.R;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

@EActivity(R.layout.tutorial_intro)
public class TutorialActivity extends Activity {
	/**
	 * When set, playIntroVideo replaces the first intro resource with a second one.
	 */
	private static boolean useAltIntroVideo = false;
	/**
	 * When set, playVideoForPage throws on page 3 so that page takes the fallback path.
	 */
	private static boolean simulateVideoFailure = false;
	
	private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

	/**
	 * Guards onPageChanged so the page-0 drop-in animation runs at most once per activity
	 * instance.
	 */
	boolean animationStartedFlag = false;

	/**
	 * One layout per tutorial page; six entries make lastPageIndex 5.
	 */
	final int[] pageLayoutIds = new int[] { 
			R.layout.tutorial_p1,
			R.layout.tutorial_p2,
			R.layout.tutorial_p3,
			R.layout.tutorial_p4,
			R.layout.tutorial_p5,
			R.layout.tutorial_p6 };
	
	final int lastPageIndex = pageLayoutIds.length - 1;
	
	/**
	 * Index of the shown page; onResume and waitDescLayer read it to decide which video or layer
	 * to act on.
	 */
	int currentPage = 0;

	/**
	 * Set only after setupScreen has started the intro and built the pager; onResume restarts
	 * videos only when it is true.
	 */
	private boolean isCreated = false;
	/**
	 * True once the last page's description layer has appeared; from then on the last page resumes
	 * its video at pageResumeMs instead of replaying from 0.
	 */
	public boolean descDisplayed = false;
	public boolean buttonsBound = false;
	
	/**
	 * True after the intro layer has faded or the error layer replaced it; playIntroVideo then
	 * seeks to introResumeMs instead of reloading the video.
	 */
	boolean introHidden = false;
	/**
	 * Set by showIntroError; stops both the scheduling of hideIntro and hideIntro itself.
	 */
	boolean videoFailed = false;
	
	int introResumeMs = 4000;
	/**
	 * waitDescLayer sleeps pageResumeMs - 3000 = 5100 ms before the description layer appears.
	 */
	int pageResumeMs = 8100;

	LayoutInflater inflater;

	@ViewById RelativeLayout welcomeLayout;
	
	@ViewById RelativeLayout introLayout;
	@ViewById ImageView logoImage;
	@ViewById VideoView introVideo;	
	@ViewById RelativeLayout errorLayout;
	
	@ViewById RelativeLayout noticeLayout;
	@ViewById RelativeLayout deviceHintLayout;
	
	@ViewById RelativeLayout navigationLayout;
	@ViewById ImageView promoImage1;
	@ViewById ImageView promoImage2;
	@ViewById ImageView promoImage3;
	@ViewById ImageView slideImage1;
	@ViewById ImageView slideImage2;
	
	@ViewById ImageView placeholderImage;
	@ViewById TextView promoText;	
	@ViewById ViewPagerFixed tutorialPager;
	@ViewById RelativeLayout skipLayout;
	@ViewById ViewPagerIndicator pageIndicator;
	@ViewById ViewGroup loadingContainer;
	@ViewById RelativeLayout fallbackLayout;	
	@ViewById RelativeLayout fallbackButtonLayout;
	@ViewById FontTextView fallbackButtonText;
    @ViewById RelativeLayout albumsLayout;
    @ViewById ImageView thumbnail1;
    @ViewById ImageView thumbnail2;
    @ViewById ImageView thumbnail3;
    @ViewById RelativeLayout spareLayout;
    @ViewById TextView headerText;
    @ViewById RelativeLayout titleLayout;
    @ViewById TextView headlineText;
    @ViewById TextView subheadText;
    @ViewById Button firstButton;
    @ViewById Button secondButton;
    @ViewById RelativeLayout bottomLayout;
    
    @ViewById ProgressBar loadingBar;
    @ViewById TextView subtitleText;
    
    @ViewById RelativeLayout pulseLayout1;
    @ViewById RelativeLayout pulseLayout2;
    @ViewById RelativeLayout pulseLayout3;
    
    @ViewById UpdateProgressLayout progressLayout;
    
	Context mContext;
	
	private TutorialPagerAdapter pagerAdapter;
	
	/**
	 * Maps page positions to their views; every reader null-checks the lookup because a page may
	 * not be built.
	 */
	WeakHashMap<Integer, View> pageViews;

	/**
	 * Taken from the launching intent; it gates analytics events, the notice and device hint, and
	 * the loading step when the tour starts.
	 */
	@Extra boolean isReturning;
	/**
	 * Consulted only when isReturning is true, to decide whether the last-page and fallback
	 * buttons get a listener.
	 */
	@Extra boolean showExtraButton;
	
	/**
	 * Parallel to photoGroups: createAlbums pairs albumList.get(i) with photoGroups.get(i).
	 */
	private List<FilterSpec> albumList;
	private List<List<Photo>> photoGroups;
	
	int imageSize = DensityUtil.dpToPx(120);
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Both checks wait for setupScreen. The current page's video restarts first, then the
		// intro either reloads or, once hidden, seeks to introResumeMs.
		if(isCreated) {
			playPageVideo(currentPage);			
		}
		
		if(isCreated) {
			playIntroVideo();
		}
	}
	
	@AfterViews
	void setupScreen() {
		mContext = this;
		pageViews = new WeakHashMap<Integer, View>();
		
		// Intro
		// Background video
		playIntroVideo();

		// Pager
		setupPager();
				
		isCreated = true;
		
		// First-run users see the notice layer; returning users on a matching model see the device
		// hint instead.
		if (!isReturning) { 
			noticeLayout.setVisibility(View.VISIBLE);
		}	
		
		if(isSpecialDevice() && isReturning) {
			deviceHintLayout.setVisibility(View.VISIBLE);
		}
		
		if (isReturning) {
			FlurryUtil.logEvent("FeatureTour_Welcome_ScreenView");
		}
	}
	
	/**
	 * Matches when Build.MODEL contains the fixed model string; indexOf gives -1 when it is
	 * absent, so any position of 0 or more counts as a match.
	 */
	private boolean isSpecialDevice() {
		String model = "Device:" + Build.MODEL;
		boolean deviceA = model.indexOf("XT890") >= 0;
		return deviceA;
	}

	/**
	 * The indicator and the pager share one adapter. An offscreen limit of 1 keeps at most one
	 * built page on each side of the current one.
	 */
	private void setupPager() {
		pagerAdapter = new TutorialPagerAdapter(this);
		
		pageIndicator.setViewPager(pagerAdapter);
		
		tutorialPager.setOffscreenPageLimit(1);
		tutorialPager.setAdapter(pagerAdapter);
		
		tutorialPager.setOnPageChangeListener(new TutorialPageChangeListener(this));
	}

	/**
	 * Navigation shows only on pages 0 and 1. Only page 0 animates: both slide images start above
	 * their rest position and drop back in.
	 */
	final void onPageChanged(int page) {
		if (page < 2) {
			navigationLayout.setVisibility(View.VISIBLE);
		} else {
			navigationLayout.setVisibility(View.INVISIBLE);
		}

		switch(page) {		
			case 0: {			
				if (!animationStartedFlag) {					
					// Pre-offsets the image so the first animator, which runs from -70 dp to 0,
					// starts where the view already sits; otherwise the image would jump up before
					// falling.
					ViewHelper.setTranslationY(slideImage1, -DensityUtil.dpToPx(70));
					ViewHelper.setTranslationY(slideImage2, -DensityUtil.dpToPx(60));
					
					AnimatorSet animSet = new AnimatorSet();
					animSet.setStartDelay(600);
										
					// Trace: drop 70 dp in 150 ms, rise 15 dp in 120 ms, fall back in 90 ms, rise
					// 7 dp in 20 ms, fall in 30 ms. That is a 410 ms bounce after the 600 ms
					// delay.
					animSet.playSequentially(
							createSlideAnimator(slideImage1, false, 70, 150),
							createSlideAnimator(slideImage1, true, 15, 120),
							createSlideAnimator(slideImage1, false, 15, 90),
							createSlideAnimator(slideImage1, true, 7, 20),
							createSlideAnimator(slideImage1, false, 7, 30)
					);
					animSet.addListener(new TutorialPurchaseListener(this));
					animSet.start();
					
					// Only the first set carries a listener; the second image drops once with the
					// same 600 ms delay.
					AnimatorSet animSet2 = new AnimatorSet();
					animSet2.setStartDelay(600);
										
					animSet2.playSequentially(
							createSlideAnimator(slideImage2, false, 60, 150)
					);
	
					animSet2.start();
					
					// Set after both sets start, so revisiting page 0 leaves the images at rest.
					animationStartedFlag = true;
				}
				break;
			}			
		}
	}

	/**
	 * Sleeps 300 ms off the UI thread, then hideLogo posts back to the main thread.
	 */
	@Background
	void hideLogoAfterDelay() {
		SystemClock.sleep(300);
		hideLogo();
	}
	
	@UiThread
	void hideLogo() {
		logoImage.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, logoImage, 500);
	}
	
	/**
	 * Runs the data manager sync off the UI thread; onStartTour and retryImport call it right
	 * after needsSync.
	 */
	@Background
	void prepareDataStore() {		
		AlbumDataManager.getInstance().sync();
	}
	
	/**
	 * Gives the last page's start button, when a page view is passed, the next-step listener, and
	 * rebinds the fallback button only while that layout is visible. Both get the same label.
	 */
	@UiThread
	final void bindPage6Buttons(View tutorialPage) {
		buttonsBound = true;
		if(tutorialPage != null) {						
			RelativeLayout startButton = (RelativeLayout)tutorialPage.findViewById(R.id.letsGoButton);
			TextView startButtonText = (TextView)tutorialPage.findViewById(R.id.letsGoButtonText);
						
			startButtonText.setText(R.string.tutorial_page6_button2);
			startButton.setOnClickListener(new TutorialNextClickListener(this));			
		}	
		
		if (fallbackButtonLayout.getVisibility() == View.VISIBLE) {
			fallbackButtonText.setText(R.string.tutorial_page6_button2);
			fallbackButtonLayout.setOnClickListener(new TutorialStartClickListener(this));				
		}		
	}
	
	/**
	 * Latch that lets startAlbumImport query the roll and show the albums layer at most once, even
	 * on repeated taps.
	 */
	boolean finishStarted = false;
	
	/**
	 * Marks setup done, then asks the data manager for a roll with argument 8. A missing or empty
	 * result goes straight to the albums screen; otherwise the thumbnails are drawn and the albums
	 * layer animates in.
	 */
	public void startAlbumImport() {			
		if (isReturning) { 
			FlurryUtil.logEvent("FeatureTour_Tour_Letsgo");
		}
		
		if (!finishStarted) {
			finishStarted = true;
			
			// Marked before the query so setup is recorded on both branches; finishToAlbums marks
			// it again.
			PreferenceStore.markInitialized(mContext);		

			GroupResult roll = AlbumDataManager.getInstance().getRoll(8);

			albumList = roll != null ? roll.filters : null;
			photoGroups = roll != null ? roll.groupedItems : null;
			
			// A null roll, null groups or zero groups all skip the albums layer.
			if (roll == null || roll.groupedItems == null || roll.groupedItems.size() == 0) {			
				finishToAlbums();
			}
			else {
				loadThumbnails();
				albumsLayout.setVisibility(View.VISIBLE);
				playPulseSequence();
			}
			
			if (isReturning) { 
				FlurryUtil.logEvent("FeatureTour_Abracadabra_ScreenView");
			}
		}		
	}
	
	@Background
	void playPulseSequence() {
		animateHeader();
		SystemClock.sleep(700);
		fadeInView(titleLayout, 1500);
		SystemClock.sleep(1500);
		fadeInView(headlineText, 2000);
		fadeInView(subheadText, 2000);
		fadeInView(firstButton, 2000);
		fadeInView(secondButton, 2000);
		startPulseAnimation(pulseLayout1);
		SystemClock.sleep(800);
		startPulseAnimation(pulseLayout2);
		SystemClock.sleep(1500);
		startPulseAnimation(pulseLayout3);
	}
	
	/**
	 * Uses the same bounce as page 0. After a 500 ms delay the header drops 100 dp in 150 ms,
	 * rises 10 dp in 20 ms and settles in 30 ms.
	 */
	@UiThread
	void animateHeader() {
		headerText.setVisibility(View.VISIBLE);
		ViewHelper.setTranslationY(headerText, -DensityUtil.dpToPx(100));
		
		AnimatorSet animSet = new AnimatorSet();
		animSet.setStartDelay(500);
							
		animSet.playSequentially(
				createSlideAnimator(headerText, false, 100, 150),
				createSlideAnimator(headerText, true, 10, 20),
				createSlideAnimator(headerText, false, 10, 30)
		);
		
		animSet.addListener(new TutorialEmptyPurchaseListener(this));	
		animSet.start();
	}

	@UiThread
	void fadeInView(View view, long duration) {
		AnimationHelper.fadeInAndShow(mContext, view, duration);
	}
	
	/**
	 * For each non-empty group, the first photo is decoded, cropped to imageSize by imageSize and
	 * masked to a circle. Indexes 0 to 2 fill the three thumbnail views, and an empty group leaves
	 * its slot as it was.
	 */
	@UiThread
	void loadThumbnails() {  
		if(photoGroups == null) {
			return;
		}
		
		for (int i = 0; i < photoGroups.size(); i++) {
			
			List<Photo> photos = photoGroups.get(i);
			
			if (photos.size() > 0) { 
				Photo thumbPhoto = photos.get(0);
				Bitmap thumbBitmap = BitmapUtil.decodePanoramaCenter(mContext, thumbPhoto.url, 300);
				Bitmap croppedBitmap = BitmapUtil.cropToFill(thumbBitmap, imageSize, imageSize);
				croppedBitmap = circleCrop(croppedBitmap);
				BitmapDrawable thumbDrawable = new BitmapDrawable(croppedBitmap);

				if(i == 0) {				
					thumbnail1.setImageDrawable(thumbDrawable);
				}
				else if (i == 1) {
					thumbnail2.setImageDrawable(thumbDrawable);
				}
				else if (i == 2) {
					thumbnail3.setImageDrawable(thumbDrawable);
				}
			}
		}
	} 
	
	/**
	 * Draws an opaque circle into a transparent ARGB_8888 bitmap of the same size, then draws the
	 * source with SRC_IN so only pixels inside the circle keep its colour. The centre and radius
	 * are integer halves of the size, so a 240 by 240 input gets a radius-120 circle at (120,
	 * 120).
	 */
	public Bitmap circleCrop(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), 
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	
		paint.setAntiAlias(true);
		// Clears to fully transparent so the corners outside the circle stay see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
		// Set after the circle is drawn, so only the bitmap draw is masked by it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);		
		
		return output;
	}
	
	@UiThread
	void startPulseAnimation(View view) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.item_pulse);
		view.startAnimation(animation);
	}
	
	/**
	 * Once the intro is hidden, this only re-shows the video and seeks to 4000 ms. Otherwise it
	 * loads the raw resource, installs completion and error listeners, starts playback and
	 * schedules hideIntro unless a failure was already recorded. Any exception during setup shows
	 * the error layer.
	 */
	@UiThread
	void playIntroVideo() {
		if (introHidden) {
			introVideo.setVisibility(View.VISIBLE);
			introVideo.seekTo(introResumeMs);
		}
		else {
			try {
				introVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034115"));	
				
				// The second setVideoURI replaces the first when the flag is on.
				if (useAltIntroVideo) {
					introVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034112"));
				}		
				
				introVideo.setOnCompletionListener(new TutorialAudioCompletionListener(this));		
				
				introVideo.setOnErrorListener(new TutorialAudioErrorListener(this));	
				
				introVideo.start();						
				
				if (!videoFailed) {
					hideIntroAfterDelay();
				}
			}
			catch (Exception e) {
				showIntroError();		
			}
		}	
	}

	/**
	 * Waits 3500 ms off the UI thread before hideIntro posts back.
	 */
	@Background
	void hideIntroAfterDelay() {
		SystemClock.sleep(3500);
		hideIntro();
	}
	
	@UiThread
	void hideIntro() {		
		// Checked again because showIntroError may run during the sleep; in that case the error
		// layer stays and introHidden is already true.
		if (!videoFailed) {
			introLayout.setVisibility(View.INVISIBLE);
			AnimationHelper.fadeInAndShow(mContext, introLayout, 300);
			introHidden = true;	
		}
	}	
	
	/**
	 * Used on resume. Unlike playVideoForPage, it reloads the page's resource each time and never
	 * schedules the description layer. Pages 0 and 1 get no URI here, so start acts on whatever
	 * the view already holds.
	 */
	final void playPageVideo(int currentPage) {
		System.gc();
		View currentView = pageViews.get(currentPage);
		if(currentView != null) {
			VideoView pageVideo = (VideoView)currentView.findViewById(R.id.videoView);
			if (pageVideo != null) {
				// Load video
				switch (currentPage) {
					case 2:
						pageVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034114"));
						break;
						
					case 3:
						pageVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034117"));							
						break;
						
					case 4:
						pageVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034113"));		
						break;
						
					case 5:
						pageVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034116"));			
						break;
				}
				
				// On the last page, the video restarts from 0 until the description has shown, and
				// after that it resumes at 8100 ms.
				if (currentPage == lastPageIndex) {	
					if (!descDisplayed) {		
						try {
							pageVideo.seekTo(0);
							pageVideo.setOnCompletionListener(new TutorialVideoMaxDurationListener(this, pageVideo));
							pageVideo.setOnErrorListener(new TutorialLastVideoErrorListener(this));
	
							pageVideo.start();		
						}
						catch(Exception e) {		    		
							showFallbackLayout();
						}
					}
					else {
						pageVideo.setVisibility(View.VISIBLE);
						pageVideo.seekTo(pageResumeMs);
					}				
				}
				else {
					try {
						pageVideo.start();		
					}
					catch(Exception e) {		    		
						showFallbackLayout();
					}
				}				
			}
		}
	}
	
	/**
	 * Starts the video of a page just selected. Other pages restart from 0 with a loop listener.
	 * The last page first schedules waitDescLayer and then either restarts from 0 or resumes at
	 * pageResumeMs. Any exception in setup replaces the pager with the fallback layout.
	 */
	final void playVideoForPage(int currentPage) {
		View currentView = pageViews.get(currentPage);
		if(currentView != null) {
			VideoView pageVideo = (VideoView)currentView.findViewById(R.id.videoView);
			if (pageVideo != null) {
				if (currentPage == lastPageIndex) {	
					// This is a @Background call, so it returns at once and the video below starts
					// without waiting.
					waitDescLayer(currentView);
					
					if (!descDisplayed) {		
						try {
							pageVideo.seekTo(0);
							pageVideo.setOnCompletionListener(new TutorialVideoDurationListener(this, pageVideo));
							pageVideo.setOnErrorListener(new TutorialVideoErrorListener(this));																							
							pageVideo.start();		
						}
						catch(Exception e) {		    		
							showFallbackLayout();
						}			
					}
					else {
						pageVideo.setVisibility(View.VISIBLE);
						pageVideo.seekTo(pageResumeMs);
					}		
				}				
				else {
					try {
						// Throws inside the try so the test path takes the same fallback as a real
						// failure.
						if (simulateVideoFailure && currentPage == 3) {
							throw new Exception();
						}
						
						pageVideo.seekTo(0);
						pageVideo.setOnCompletionListener(new TutorialVideoLoopListener(this, pageVideo));
						pageVideo.setOnErrorListener(new TutorialVideoFailListener(this));									
						pageVideo.start();	
					}
					catch(Exception e) {		    		
						showFallbackLayout();
					}
				}			
			}
		}
	}	
	
	/**
	 * Sleeps 5100 ms only before the first display. currentPage is read again afterward, so a user
	 * who swiped away meanwhile does not get the layer.
	 */
	@Background
	void waitDescLayer(View currentView) {
		if (!descDisplayed) {
			SystemClock.sleep(pageResumeMs - 3000);
		}
		
		if (currentPage == lastPageIndex) {
			showDescLayer(currentView);
		}
	}	
		
	/**
	 * Marks descDisplayed, fades in descLayout and binds the page's start button. First-run users
	 * get the back listener; returning users get the skip listener and a logged screen view only
	 * when showExtraButton is set.
	 */
	@UiThread
	void showDescLayer(View currentView) {
		descDisplayed = true;
		RelativeLayout descLayout = (RelativeLayout)currentView.findViewById(R.id.descLayout);							
		descLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, descLayout, 100);
				
		if(!isReturning) {
			RelativeLayout startButton = (RelativeLayout)currentView.findViewById(R.id.letsGoButton);
			TextView startButtonText = (TextView)currentView.findViewById(R.id.letsGoButtonText);
			
			startButtonText.setText(R.string.tutorial_page6_button2);
			startButton.setOnClickListener(new TutorialBackClickListener(this));
		}
		else {
			if (showExtraButton) {
				RelativeLayout startButton = (RelativeLayout)currentView.findViewById(R.id.letsGoButton);
				TextView startButtonText = (TextView)currentView.findViewById(R.id.letsGoButtonText);
				
				startButtonText.setText(R.string.tutorial_page6_button2);
				startButton.setOnClickListener(new TutorialSkipClickListener(this));
				
				FlurryUtil.logEvent("FeatureTour_Tour_ScreenView");
			}
		}
	}	
	
	/**
	 * Stops playback on a page being left and clears its background; pages without a video view
	 * are ignored.
	 */
	@UiThread
	final void stopPageVideo(View pastView) {
		VideoView pageVideo = (VideoView)pastView.findViewById(R.id.videoView);
		
		if (pageVideo != null) {
			pageVideo.stopPlayback();   
			pageVideo.setBackgroundResource(0);
		}  
	}
	
	/**
	 * Swaps the welcome and intro layers for the pager and the skip control. It then calls
	 * onPageChanged(0) directly, because ViewPager reports no selection for its initial page. For
	 * returning users it also shows the loading bar, flags a sync, runs it in the background and
	 * starts TutorialLoadTask.
	 */
	@Click({R.id.startButton, R.id.startButtonText})
	public void onStartTour() {	
		welcomeLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, welcomeLayout, 50);
		
		introLayout.setVisibility(View.GONE);
		
		tutorialPager.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, tutorialPager, 50);
		
		skipLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, skipLayout, 50);
						
		onPageChanged(0);
								
		if (isReturning) {	
			loadingBar.setMax(100);
			loadingContainer.setVisibility(View.VISIBLE);	
			
			AlbumDataManager.getInstance().needsSync();
			
			prepareDataStore();	
			
			new TutorialLoadTask(this).execute();
			
			FlurryUtil.logEvent("FeatureTour_Welcome_Start");
		}
	}
	
	/**
	 * Shows the progress overlay first; createAlbums then works off the UI thread and reports back
	 * through onAlbumsCreated.
	 */
	@Click({R.id.firstButton})
	public void onCreateAlbums() {
		progressLayout.show(R.string.global_loading_create);
		createAlbums();
	}
	
	/**
	 * Hides the overlay and opens the albums screen with the count of albums created.
	 */
	@UiThread
	void onAlbumsCreated(int autoOpenIndex) {
		progressLayout.hide();
		openAlbumsAt(autoOpenIndex);
		if (isReturning) {
			FlurryUtil.logEvent("FeatureTour_Abracadabra_Confirm");		
		}
	}
	
	/**
	 * For each filter, up to 8, this builds an album record titled by SmartTimeLabel relative to
	 * the last known location, inserts it and saves the matching photo group under the returned
	 * id. It then writes the album and alarm settings. The loop counter is passed on as the count:
	 * 5 filters give 5, 12 stop at 8, and a null list gives 0.
	 */
	@Background
	void createAlbums() {
		int i;
		if(albumList != null) {
			double lastCoords[] = LocationUtil.getLastKnownLocation(this);
			double lastLat = lastCoords[0];
			double lastLng = lastCoords[1];
			AlbumDataSource datasource = AlbumDataManager.getInstance();			
		
			FilterSpec currentAlbum;
			AlbumItem albumItem;
			List<Photo> photos;
			long albumId;		
			// at most 8 albums are created
			for (i = 0; i < albumList.size(); i++) {
				if (i >= 8) {
					break;
				}
				
				currentAlbum = albumList.get(i);
				albumItem = new AlbumItem();			
	
				albumItem.title = SmartTimeLabel.formatTimeLabel(mContext, currentAlbum, lastLat, lastLng);
				albumItem.location = "tad";
				
				// Orders 1 and 2 share one dateTaken code, 0 has its own, and any other value
				// falls to the last.
				if (currentAlbum.sortOrder == 0) {
					albumItem.dateTaken = "4g";
				} else { 
					if (2 == currentAlbum.sortOrder) {
						albumItem.dateTaken = "dg";
					} else if (1 == currentAlbum.sortOrder) {
						albumItem.dateTaken = "dg";
					} else {
						 albumItem.dateTaken = "3g";
					}
				}
				
				albumId = datasource.insertPhoto(albumItem);				
	
				// photoGroups needs at least as many entries as the loop reaches, since it shares
				// the index with albumList.
				photos = photoGroups.get(i);
				datasource.saveAlbums(photos, albumId);				
			}			
			
			HashMap<String, String> settings = new HashMap<String, String>();
			settings.put("setting.albums.favorite", "n");
			settings.put("setting.albums.allphoto", "n");		
			
			datasource.updateSettings(settings);	
			
			// enable the alarm by default
			HashMap<String, String> alarmSettings = new HashMap<String, String>();
			alarmSettings.put("alarm.use", "y");
			alarmSettings.put("alarm.type", "np");		
			
			datasource.saveSettings(alarmSettings);	
		}
		else {
			i = 0;
		}
		
		onAlbumsCreated(i);
	}
	
	@Click({R.id.cancelButton})
	public void onCancel() {
		if (isReturning) {
			FlurryUtil.logEvent("FeatureTour_Abracadabra_Cancel");
		}
		
		finishToAlbums();
	}
	
	/**
	 * Opens the albums screen flagged with the created count, then closes this activity with a
	 * fade.
	 */
	@UiThread
	public void openAlbumsAt(int autoOpenIndex) {
		AlbumsActivity_.intentBuilder(this).withAutoAlbumCreated(true).withAutoAlbumCreatedCount(autoOpenIndex).start();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
		finish();
		
		if (isReturning) {
			FlurryUtil.logEvent("Custom_Custom_MainScreenView");	
		}
	}
	
	/**
	 * The path with nothing created: marks setup done and opens the albums screen with its
	 * roll-untidy flag set.
	 */
	@UiThread
	public void finishToAlbums() {
		PreferenceStore.markInitialized(mContext);
		
		AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).start();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
		finish();	
		
		if (isReturning) {
			FlurryUtil.logEvent("Custom_Custom_MainScreenView");	
		}
	}	
	
	/**
	 * Closes the tour without marking setup done.
	 */
	@Click({R.id.skipLayout, R.id.skipText})
	public void closeTour() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	} 
	
	/**
	 * Shows the skip control and the fallback layout; for returning users it repeats the loading
	 * steps of onStartTour.
	 */
	@Click({R.id.retryButton})	
	public void retryImport() {
		skipLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, skipLayout, 50);
		
		showFallbackLayout();
		
		if (isReturning) {	
			loadingBar.setMax(100);
			loadingContainer.setVisibility(View.VISIBLE);	
			
			AlbumDataManager.getInstance().needsSync();
			
			prepareDataStore();	

			new TutorialLoadTask(this).execute();
		}
	}
    
	/**
	 * Builds one translationY move between 0 and amount dp above the view. slideUp runs from 0 to
	 * -amount with deceleration; otherwise it runs from -amount to 0 with acceleration. The last
	 * parameter sets the duration, so (view, true, 15, 120) rises 15 dp over 120 ms.
	 */
	private ObjectAnimator createSlideAnimator(View view, boolean slideUp, int amount, long startDelay) {			
		float amountToSlide = -1 * DensityUtil.dpToPxFloat(amount);
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", slideUp ? 0 : amountToSlide, slideUp ? amountToSlide : 0);		
		animator.setInterpolator(slideUp ? decelerateInterpolator : accelerateInterpolator);
		
		animator.setDuration(startDelay);
		
		return animator;
	}
	
	/**
	 * Records the failure so no hideIntro is scheduled or applied, shows the error layer and marks
	 * the intro hidden, so later resumes seek instead of reloading.
	 */
	@UiThread
	final void showIntroError() {
		videoFailed = true;
		
		errorLayout.setVisibility(View.VISIBLE);
		introLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.fadeInAndShow(mContext, introLayout, 300);
		introHidden = true;	
	}
	
	/**
	 * Hides the pager, navigation, intro and indicator and shows a static fallback. Its button
	 * follows the same isReturning and showExtraButton rule as showDescLayer.
	 */
	@UiThread
	final void showFallbackLayout() {
		tutorialPager.setVisibility(View.GONE);	
		navigationLayout.setVisibility(View.GONE);
		introLayout.setVisibility(View.GONE);	
		pageIndicator.setVisibility(View.GONE);
		
		fallbackLayout.setVisibility(View.VISIBLE);				
		
		if(!isReturning) {
			fallbackButtonText.setText(R.string.tutorial_page6_button2);
			fallbackButtonLayout.setOnClickListener(new TutorialBackTapListener(this));
		}
		else {
			if (showExtraButton) {				
				fallbackButtonText.setText(R.string.tutorial_page6_button2);
				fallbackButtonLayout.setOnClickListener(new TutorialDoneClickListener(this));			
			}
		}		
	}	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// The back key is consumed and does nothing here; leaving goes through on-screen controls
    	// that call finish.
    	switch(keyCode) {
        	case KeyEvent.KEYCODE_BACK:
            return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		
		System.gc();
	}    
}
