/*
 * Subclass of TutorialActivity whose onCreate runs init before the superclass body and then sets
 * the tutorial layout. Setting the layout triggers onViewChanged, which binds every view field,
 * attaches click listeners and calls setupScreen. The overridden UI methods return at once after
 * posting a runnable to mainHandler, and the other overrides return after handing a task to
 * BackgroundExecutor.execute. The static callSuper helpers and private super methods give those
 * objects a path to the TutorialActivity bodies that skips these overrides.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.photoview.ViewPagerFixed;
import com.jalnenex.common.ui.textview.FontTextView;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.myalbums.cn.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires views, click listeners and intent extras into TutorialActivity. UI methods are posted to
 * the main thread, and the rest are handed to BackgroundExecutor.a as task objects.
 */
public final class TutorialActivity_ extends TutorialActivity implements HasViews, OnViewChangedListener {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread made the
     * call. A call made on the UI thread is still deferred to a later message.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
	/**
	 * Collects listeners registered while it is installed through replaceNotifier, and is notified
	 * by every setContentView overload.
	 */
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	// Entry points for the posted runnables and background tasks to reach the superclass implementations.
	static void callSuperHideIntro(TutorialActivity_ activity) {
		activity.superHideIntro();
	}

	static void callSuperOnAlbumsCreated(TutorialActivity_ activity, int albumCount) {
		activity.superOnAlbumsCreated(albumCount);
	}

	static void callSuperShowDescLayer(TutorialActivity_ activity, View v) {
		activity.superShowDescLayer(v);
	}

	static void callSuperFadeInView(TutorialActivity_ activity, View v, long durationMs) {
		activity.superFadeInView(v, durationMs);
	}

	static void callSuperHideLogo(TutorialActivity_ activity) {
		activity.superHideLogo();
	}

	static void callSuperStartPulseAnimation(TutorialActivity_ activity, View pulse) {
		activity.superStartPulseAnimation(pulse);
	}

	static void callSuperAnimateHeader(TutorialActivity_ activity) {
		activity.superAnimateHeader();
	}

	static void callSuperWaitDescLayer(TutorialActivity_ activity, View v) {
		activity.superWaitDescLayer(v);
	}

	static void callSuperPlayPulseSequence(TutorialActivity_ activity) {
		activity.superPlayPulseSequence();
	}

	static void callSuperHideIntroAfterDelay(TutorialActivity_ activity) {
		activity.superHideIntroAfterDelay();
	}

	static void callSuperCreateAlbums(TutorialActivity_ activity) {
		activity.superCreateAlbums();
	}

	static void callSuperPrepareDataStore(TutorialActivity_ activity) {
		activity.superPrepareDataStore();
	}

	static void callSuperHideLogoAfterDelay(TutorialActivity_ activity) {
		activity.superHideLogoAfterDelay();
	}

	/**
	 * Order matters: init registers this while injector is installed and reads the extras before
	 * the superclass onCreate runs, and fields are first bound when setContentView runs.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// The returned value goes back to replaceNotifier right after super.onCreate. Whatever it held before
		// is restored once init and the superclass onCreate have both run.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		// Reaches the override below, whose notifyViewChanged runs onViewChanged and with it
		// setupScreen.
		setContentView(R.layout.tutorial_activity);
	}

	private void init(android.os.Bundle savedInstanceState) {
		// Registers with whichever notifier is current; during onCreate that is injector, which is
		// why init runs between the two replaceNotifier calls.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
		// inflater is assigned from the system LayoutInflater service before the superclass
		// onCreate runs.
		inflater = (android.view.LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * All three overloads call injector.notifyViewChanged(this) after the content is set, so replacing the content
	 * view repeats the same step.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(android.view.View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	/**
	 * Returns a new TutorialIntentBuilder for the given context on each call.
	 */
	public static TutorialIntentBuilder createAdapter(android.content.Context context) {
		return new TutorialIntentBuilder(context);
	}

	/**
	 * Only delegates; this is the lookup onViewChanged uses when the activity itself is passed as
	 * the HasViews finder.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Each field gets whatever view the layout holds under its id, cast to the field type. An
	 * absent id leaves the field null, and a view of another class throws ClassCastException. Some
	 * ids are read twice: R.id.skipButton is stored in deviceHintLayout and later gets
	 * SkipButtonClickListener, and R.id.autoAlbumOk is firstButton and gets
	 * AutoAlbumOkClickListener.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		fallbackLayout = (RelativeLayout)finder.findViewById(R.id.errorOutLayout);
		promoText = (TextView)finder.findViewById(R.id.phoneTextPhotos);
		tutorialPager = (ViewPagerFixed)finder.findViewById(R.id.tutorialViewPager);
		promoImage2 = (ImageView)finder.findViewById(R.id.phoneFrame);
		thumbnail3 = (ImageView)finder.findViewById(R.id.ball3);
		spareLayout = (RelativeLayout)finder.findViewById(R.id.autoAlbumAnimLayout);
		loadingContainer = (ViewGroup)finder.findViewById(R.id.progressLayout);
		progressLayout = (UpdateProgressLayout)finder.findViewById(R.id.progress_layout);
		introVideo = (android.widget.VideoView)finder.findViewById(R.id.introVideo);
		promoImage1 = (ImageView)finder.findViewById(R.id.photosArrow);
		firstButton = (Button)finder.findViewById(R.id.autoAlbumOk);
		pulseLayout3 = (RelativeLayout)finder.findViewById(R.id.ballLayout3);
		introLayout = (RelativeLayout)finder.findViewById(R.id.startLayout);
		subheadText = (TextView)finder.findViewById(R.id.autoAlbumDesc2);
		thumbnail1 = (ImageView)finder.findViewById(R.id.ball1);
		subtitleText = (TextView)finder.findViewById(R.id.progressText);
		pulseLayout2 = (RelativeLayout)finder.findViewById(R.id.ballLayout2);
		fallbackButtonText = (FontTextView)finder.findViewById(R.id.errorLetsGoButtonText);
		slideImage1 = (ImageView)finder.findViewById(R.id.downArrow);
		fallbackButtonLayout = (RelativeLayout)finder.findViewById(R.id.errorLetsGoButton);
		loadingBar = (ProgressBar)finder.findViewById(R.id.progressBar);
		deviceHintLayout = (RelativeLayout)finder.findViewById(R.id.skipButton);
		errorLayout = (RelativeLayout)finder.findViewById(R.id.introBG);
		headlineText = (TextView)finder.findViewById(R.id.autoAlbumDesc1);
		titleLayout = (RelativeLayout)finder.findViewById(R.id.ballLayout);
		headerText = (TextView)finder.findViewById(R.id.autoAlbumTitle);
		promoImage3 = (ImageView)finder.findViewById(R.id.phoneFrameShadow);
		noticeLayout = (RelativeLayout)finder.findViewById(R.id.tutorialCloseButtonLayout);
		pulseLayout1 = (RelativeLayout)finder.findViewById(R.id.ballLayout1);
		albumsLayout = (RelativeLayout)finder.findViewById(R.id.autoAlbumLayout);
		pageIndicator = (ViewPagerIndicator)finder.findViewById(R.id.pagerIndicator);
		secondButton = (Button)finder.findViewById(R.id.autoAlbumCancel);
		navigationLayout = (RelativeLayout)finder.findViewById(R.id.photoAlbumLayout);
		placeholderImage = (ImageView)finder.findViewById(R.id.rightScreenAlbums);
		logoImage = (ImageView)finder.findViewById(R.id.leftScreenPhotos);
		bottomLayout = (RelativeLayout)finder.findViewById(R.id.tutorialLayout);
		slideImage2 = (ImageView)finder.findViewById(R.id.cameraImage);
		skipLayout = (RelativeLayout)finder.findViewById(R.id.pagerIndicatorLayout);
		thumbnail2 = (ImageView)finder.findViewById(R.id.ball2);
		welcomeLayout = (RelativeLayout)finder.findViewById(R.id.introVideoShadow);
		// Each listener is attached only if its id exists in the current layout, so a layout that
		// lacks one of these views still binds.
		View view;
		view = finder.findViewById(R.id.tutorialCloseButton);
		if(view != null) {
			view.setOnClickListener(new CloseButtonClickListener(this));
		}
		view = finder.findViewById(R.id.skipButton);
		if(view != null) {
			view.setOnClickListener(new SkipButtonClickListener(this));
		}
		view = finder.findViewById(R.id.autoAlbumCancel);
		if(view != null) {
			view.setOnClickListener(new AutoAlbumCancelClickListener(this));
		}
		view = finder.findViewById(R.id.introButton);
		if(view != null) {
			view.setOnClickListener(new IntroButtonClickListener(this));
		}
		view = finder.findViewById(R.id.autoAlbumOk);
		if(view != null) {
			view.setOnClickListener(new AutoAlbumOkClickListener(this));
		}
		// Runs after every field and listener above is assigned, so it sees all of them.
		setupScreen();
	}

	/**
	 * isReturning changes only when the extras contain withDataSync; with no extras or no key it
	 * keeps its current value. A key holding another type reads as false, as Bundle.getBoolean
	 * does.
	 */
	private void readIntentExtras() {
		android.os.Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("withDataSync")) {
				isReturning = extras.getBoolean("withDataSync");
			}
		}
	}

	/**
	 * Rereads the extras so isReturning follows the new intent, keeping the old value when the key
	 * is absent.
	 */
	@Override
	public void setIntent(android.content.Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	/**
	 * Each UI override wraps its arguments in a runnable and posts it, so the caller returns
	 * before any view work. The work then runs later, in posting order, on the main thread.
	 */
	@Override
	public void showDescLayer(android.view.View v) {
		mainHandler.post(new ShowDescLayerRunnable(this, v));
	}

	/**
	 * albumCount is captured in the runnable at call time.
	 */
	@Override
	public void onAlbumsCreated(int albumCount) {
		mainHandler.post(new AlbumsCreatedRunnable(this, albumCount));
	}

	@Override
	public void startPulseAnimation(android.view.View pulse) {
		mainHandler.post(new StartPulseAnimationRunnable(this, pulse));
	}

	@Override
	public void hideIntro() {
		mainHandler.post(new HideIntroRunnable(this));
	}

	@Override
	public void hideLogo() {
		mainHandler.post(new HideLogoRunnable(this));
	}

	@Override
	public void fadeInView(android.view.View v, long durationMs) {
		mainHandler.post(new FadeInViewRunnable(this, v, durationMs));
	}

	@Override
	public void animateHeader() {
		mainHandler.post(new AnimateHeaderRunnable(this));
	}

	/**
	 * These overrides wrap the call in a task object for BackgroundExecutor.a. The superclass body is
	 * reached through the matching callSuper entry, not here.
	 */
	@Override
	public void playPulseSequence() {
		BackgroundExecutor.execute(new PlayPulseSequenceTask(this, "", 0, ""));
	}

	@Override
	public void waitDescLayer(android.view.View v) {
		// v is handed to the task object together with the other arguments.
		BackgroundExecutor.execute(new WaitDescLayerTask(this, "", 0, "", v));
	}

	@Override
	public void hideIntroAfterDelay() {
		BackgroundExecutor.execute(new HideIntroAfterDelayTask(this, "", 0, ""));
	}

	@Override
	public void createAlbums() {
		BackgroundExecutor.execute(new CreateAlbumsTask(this, "", 0, ""));
	}

	@Override
	public void prepareDataStore() {
		BackgroundExecutor.execute(new PrepareDataStoreTask(this, "", 0, ""));
	}

	@Override
	public void hideLogoAfterDelay() {
		BackgroundExecutor.execute(new HideLogoAfterDelayTask(this, "", 0, ""));
	}

	/**
	 * Each private super method calls the TutorialActivity version directly. Calling hideIntro
	 * here instead would hit the override above and post another runnable rather than doing the
	 * work.
	 */
	private void superHideIntro() {
		super.hideIntro();
	}

	private void superOnAlbumsCreated(int albumCount) {
		super.onAlbumsCreated(albumCount);
	}

	private void superShowDescLayer(View v) {
		super.showDescLayer(v);
	}

	private void superFadeInView(View v, long durationMs) {
		super.fadeInView(v, durationMs);
	}

	private void superHideLogo() {
		super.hideLogo();
	}

	private void superStartPulseAnimation(View pulse) {
		super.startPulseAnimation(pulse);
	}

	private void superAnimateHeader() {
		super.animateHeader();
	}

	private void superWaitDescLayer(View v) {
		super.waitDescLayer(v);
	}

	private void superPlayPulseSequence() {
		super.playPulseSequence();
	}

	private void superHideIntroAfterDelay() {
		super.hideIntroAfterDelay();
	}

	private void superCreateAlbums() {
		super.createAlbums();
	}

	private void superPrepareDataStore() {
		super.prepareDataStore();
	}

	private void superHideLogoAfterDelay() {
		super.hideLogoAfterDelay();
	}
}
