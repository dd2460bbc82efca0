/*
 * Extends RollTidyActivity with view binding and thread dispatch. onCreate swaps in its own
 * OnViewChangedNotifier, registers itself, restores the previous notifier and sets the layout.
 * setContentView then triggers onViewChanged, which looks up every view field, attaches click
 * listeners and finally calls setupAfterViews. Methods that change views are overridden to post to
 * the main looper, while loading, file and data methods are overridden to run on
 * BackgroundExecutor; the parent bodies stay reachable through private super wrappers and static
 * call entry points.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollTidyActivity_
	extends RollTidyActivity
	implements HasViews, OnViewChangedListener
{



	/**
	 * Holds this activity as its listener; it is made current only during onCreate, so the
	 * registration goes to it.
	 */
	private final OnViewChangedNotifier annotationState = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so posts made from background tasks run on the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	// Entry points for the posted runnables and background tasks to run the parent implementation.
	static void callHideShareButton(RollTidyActivity_ activity) {
		activity.superHideShareButton();
	}

	static void callRecycleBitmap(RollTidyActivity_ activity, Bitmap bitmap) {
		activity.superRecycleBitmap(bitmap);
	}

	static void callShareWithTarget(RollTidyActivity_ activity, IconAndText icon) {
		activity.superShareWithTarget(icon);
	}

	static void callRecordShareTarget(RollTidyActivity_ activity, String name) {
		activity.superRecordShareTarget(name);
	}

	static void callShowShareIcons(RollTidyActivity_ activity, List packages) {
		activity.superShowShareIcons(packages);
	}

	static void callSetHasMemories(RollTidyActivity_ activity, boolean hasMemory) {
		activity.superSetHasMemories(hasMemory);
	}

	static void callShowSetupOverlay(RollTidyActivity_ activity) {
		activity.superShowSetupOverlay();
	}

	static void callSaveShareImage(RollTidyActivity_ activity, IconAndText icon) {
		activity.superSaveShareImage(icon);
	}

	static void callHideSetupOverlay(RollTidyActivity_ activity) {
		activity.superHideSetupOverlay();
	}

	static void callShareWithDefault(RollTidyActivity_ activity) {
		activity.superShareWithDefault();
	}

	static void callGoToUntidy(RollTidyActivity_ activity) {
		activity.superGoToUntidy();
	}

	static void callCheckUntidy(RollTidyActivity_ activity) {
		activity.superCheckUntidy();
	}

	static void callShowShareMenu(RollTidyActivity_ activity) {
		activity.superShowShareMenu();
	}

	static void callUpdateMemoriesButton(RollTidyActivity_ activity) {
		activity.superUpdateMemoriesButton();
	}

	static void callRefreshSetupSummary(RollTidyActivity_ activity) {
		activity.superRefreshSetupSummary();
	}

	static void callRefreshShareIcons(RollTidyActivity_ activity) {
		activity.superRefreshShareIcons();
	}

	@Override

	public void onCreate(Bundle bundle) {
		// replaceNotifier returns the previously current notifier so that it can be restored after
		// super.onCreate.
		OnViewChangedNotifier origin = OnViewChangedNotifier.replaceNotifier(annotationState);
	    // Must follow the replacement, because registering here adds this activity to
	    // annotationState.
	    initFromBundle(bundle);
		
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(origin);
		// Set after the notifier is restored. The override below notifies annotationState, which
		// runs onViewChanged and, with it, setupAfterViews.
		setContentView(R.layout.rolltidy_activity);
		
	}

	private void initFromBundle(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
		
	}

	/**
	 * Each of the three setContentView overrides notifies annotationState, so any later content
	 * change rebinds the view fields and runs setupAfterViews again.
	 */
	@Override
	public void setContentView(int i) {
		super.setContentView(i);
        annotationState.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
		super.setContentView(view, layoutparams);
        annotationState.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
        annotationState.notifyViewChanged(this);
	}

	public static RollTidyLauncher intentBuilder(Context context) {
		return new RollTidyLauncher(context);
	}


	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Binds every view field before any listener or setup runs; an id absent from the layout
	 * leaves its field null.
	 */
	@Override
	public void onViewChanged(HasViews viewFinder) {
		tidyShareButton = ((Button) viewFinder.findViewById(R.id.tidyShareButton));
		blurBackground = ((RelativeLayout) viewFinder.findViewById(R.id.blurBackground));
		mainMenuButtons = ((RelativeLayout) viewFinder.findViewById(R.id.mainMenuButtons));
		photoCountText = ((TextView) viewFinder.findViewById(R.id.tidyPhotoCountText));
		tidyMemoriesButton = ((RelativeLayout) viewFinder.findViewById(R.id.tidyMemoriesButton));
		setupMenu = ((RollSetupMenu) viewFinder.findViewById(R.id.layout_leftsetup));
		tidyMemoriesButtonText = ((TextView) viewFinder.findViewById(R.id.tidyMemoriesButtonText));
		setupMenuButton = ((ImageButton) viewFinder.findViewById(R.id.setupMenuButton));
		activityLayout = ((RelativeLayout) viewFinder.findViewById(R.id.activityLayout));
		albumMenuButton = ((ImageButton) viewFinder.findViewById(R.id.albumMenuButton));
		shareLayer = ((PhotoShareBottomLayer) viewFinder.findViewById(R.id.layout_popup_share));
		menuLeftBlank = ((ViewGroup) viewFinder.findViewById(R.id.menuLeftBlank));
		rollTidyBgLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rollTidyBgLayout));
		{
			// Listeners are attached only when the view exists; layout_photo_send has no field and
			// gets only a listener.
			View view = viewFinder.findViewById(R.id.setupMenuButton);
			if (view!= null) {
				view.setOnClickListener(new RollTidyActivityClickListener(this));
			}
		}
		{
			View view = viewFinder.findViewById(R.id.tidyShareButton);
			if (view!= null) {
				view.setOnClickListener(new RollTidyViewClickListener(this));
			}
		}
		{
			View view = viewFinder.findViewById(R.id.tidyMemoriesButton);
			if (view!= null) {
				view.setOnClickListener(new RollTidyPrimaryClickListener(this));
			}
		}
		{
			View view = viewFinder.findViewById(R.id.layout_photo_send);
			if (view!= null) {
				view.setOnClickListener(new RollTidySecondaryClickListener(this));
			}
		}
		{
			View view = viewFinder.findViewById(R.id.albumMenuButton);
			if (view!= null) {
				view.setOnClickListener(new RollTidyTertiaryClickListener(this));
			}
		}
		// Called last, so setupAfterViews sees all the fields above already set.
		setupAfterViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10 is handled; other codes stop after the super call.
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		case 10:
			onSetupResult(resultCode, data);
			break;
		default:
			break;
		}
	}

	/**
	 * This and the following overrides up to goToUntidy post to the main thread and return at
	 * once, so the parent's view work runs later on the looper.
	 */
	@Override
	public void shareWithTarget(IconAndText icon) {
		uiHandler.post(new RollTidyIconTextRunnable(this, icon));
	}

	@Override
	public void hideShareButton() {
		uiHandler.post(new RollTidyUpdateRunnable(this));
	}

	@Override
	public void setHasMemories(boolean hasMemory) {
		uiHandler.post(new RollTidyVisibleRunnable(this, hasMemory));
	}

	@Override
	public void showSetupOverlay() {
		uiHandler.post(new RollTidyRefreshRunnable(this));
	}

	@Override
	public void showShareIcons(List<String> packages) {
		uiHandler.post(new RollTidyItemsTask(this, packages));
	}

	@Override
	public void hideSetupOverlay() {
		uiHandler.post(new RollTidyHideOverlayRunnable(this));
	}

	@Override
	public void shareWithDefault() {
		uiHandler.post(new RollTidyShareDefaultRunnable(this));
	}

	@Override
	public void goToUntidy() {
		uiHandler.post(new RollTidyUntidyRunnable(this));
	}

	/**
	 * From here on, the overrides hand work to BackgroundExecutor and return at once; the empty
	 * strings and zero are passed to each task as shown.
	 */
	@Override
	public void checkUntidy() {
		BackgroundExecutor.execute(new RollTidyCheckUntidyTask(this, "", 0, ""));
	}

	@Override
	public void showShareMenu() {
		BackgroundExecutor.execute(new RollTidyShareMenuTask(this, "", 0, ""));
	}

	/**
	 * Example of chaining: the parent body loads folders and waits on the background thread. Its
	 * call to setHasMemories then reaches the override above, which posts the button change to the
	 * main thread.
	 */
	@Override
	public void updateMemoriesButton() {
		BackgroundExecutor.execute(new RollTidyReloadTask(this, "", 0, ""));
	}

	@Override
	public void recycleBitmap(Bitmap bitmap) {
		BackgroundExecutor.execute(new RollTidyBitmapTask(this, "", 0, "", bitmap));
	}

	@Override
	public void refreshSetupSummary() {
		BackgroundExecutor.execute(new RollTidyUpdateTask(this, "", 0, ""));
	}

	/**
	 * Reached from the parent hideShareButton, which itself runs on the main thread. Capture and
	 * file writing therefore move to a background thread, and the final share call is posted back
	 * to the main thread.
	 */
	@Override
	public void saveShareImage(IconAndText icon) {
		BackgroundExecutor.execute(new RollTidyIconTextTask(this, "", 0, "", icon));
	}

	@Override
	public void recordShareTarget(String name) {
		BackgroundExecutor.execute(new RollTidyNameTask(this, "", 0, "", name));
	}

	@Override
	public void refreshShareIcons() {
		BackgroundExecutor.execute(new RollTidyRetryTask(this, "", 0, ""));
	}

	/**
	 * Private wrappers that run the parent body. Calling the public method instead would only
	 * dispatch again and never do the work.
	 */
	private void superHideShareButton() {
		super.hideShareButton();
	}

	private void superRecycleBitmap(Bitmap bitmap) {
		super.recycleBitmap(bitmap);
	}

	private void superShareWithTarget(IconAndText icon) {
		super.shareWithTarget(icon);
	}

	private void superRecordShareTarget(String name) {
		super.recordShareTarget(name);
	}

	private void superShowShareIcons(List packages) {
		super.showShareIcons(packages);
	}

	private void superSetHasMemories(boolean hasMemory) {
		super.setHasMemories(hasMemory);
	}

	private void superShowSetupOverlay() {
		super.showSetupOverlay();
	}

	private void superSaveShareImage(IconAndText icon) {
		super.saveShareImage(icon);
	}

	private void superHideSetupOverlay() {
		super.hideSetupOverlay();
	}

	private void superShareWithDefault() {
		super.shareWithDefault();
	}

	private void superGoToUntidy() {
		super.goToUntidy();
	}

	private void superCheckUntidy() {
		super.checkUntidy();
	}

	private void superShowShareMenu() {
		super.showShareMenu();
	}

	private void superUpdateMemoriesButton() {
		super.updateMemoriesButton();
	}

	private void superRefreshSetupSummary() {
		super.refreshSetupSummary();
	}

	private void superRefreshShareIcons() {
		super.refreshShareIcons();
	}


}
