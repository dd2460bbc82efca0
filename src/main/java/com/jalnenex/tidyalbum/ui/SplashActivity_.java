/*
 * Wires up SplashActivity, and setting the layout is what starts it. Each setContentView variant
 * notifies this activity's own notifier, which calls onViewChanged, then startInit, then init. The
 * init override runs through BackgroundExecutor, and the navigation overrides post to a
 * main-looper Handler. The base navigation then takes place on the main thread, even when it is
 * reached from background init.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.ui.app.AppInitializer;
import com.jalnenex.tidyalbum.ui.binding.ListenerBinder;
import com.jalnenex.tidyalbum.ui.toolbar.ToolbarBinder;
import com.myalbums.cn.R;

public final class SplashActivity_ extends SplashActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Entry points for the posted runnables and the background task
	static void access$1900(SplashActivity_ activity) {
		activity.super$navigateToAlbums();
	}

	static void access$2000(SplashActivity_ activity) {
		activity.super$navigateToTutorial();
	}

	/**
	 * Base init calls navigateToAlbums and navigateToTutorial virtually, so those calls land on
	 * this class's posting overrides, not straight on the base methods.
	 */
	static void access$2100(SplashActivity_ activity) {
		activity.super$init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier in place before; it is restored before
		// setContentView, so only registrations made during this onCreate go to this activity's
		// notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		ListenerBinder.bind(this);
		ToolbarBinder.bind(this);
		AppInitializer.initialize(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called last, so all binding and initializing is done before the notification that starts
		// init.
		setContentView(R.layout.splash_activity);
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView call notifies, so each call starts init again.
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static SplashLauncher intentBuilder(Context context) {
		return new SplashLauncher(context);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		startInit();
	}

	@Override
	public void navigateToAlbums() {
		// Posting to the main looper keeps the start of the next activity and its transition on
		// the UI thread.
		mainHandler.post(new ShowAlbumsRunnable(this));
	}

	@Override
	public void navigateToTutorial() {
		mainHandler.post(new ShowTutorialRunnable(this));
	}

	@Override
	public void init() {
		BackgroundExecutor.execute(new SplashTask(this, "", 0, ""));
	}

	private void super$navigateToAlbums() {
		super.navigateToAlbums();
	}

	private void super$navigateToTutorial() {
		super.navigateToTutorial();
	}

	private void super$init() {
		super.init();
	}
}
