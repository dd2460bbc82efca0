/*
 * Subclass that binds loadingText and loadingImage by id. Each constructor registers this with its
 * own notifier, and the first onFinishInflate notifies that notifier, which runs onViewChanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.myalbums.cn.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateProgressLayout_ extends UpdateProgressLayout implements OnViewChangedListener {

	/**
	 * Guards the binding so it runs once per instance even if onFinishInflate is called again.
	 */
	private boolean viewInjected = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public UpdateProgressLayout_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectViews();
	}

	public UpdateProgressLayout_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectViews();
	}

	@Override
	public void onFinishInflate() {
		if(!viewInjected) {
			viewInjected = true;
			// The method reference passes this layout's findViewById as the finder, so ids are
			// looked up among its inflated children.
			injector.notifyViewChanged(this::findViewById);
		}
		// Binding comes before super.onFinishInflate, so both fields are already set when that
		// runs.
		super.onFinishInflate();
	}

	/**
	 * Same pattern as TutorialActivity_.onCreate: install the injector, call registerOnViewChangedListener(this), then hand
	 * the earlier value back to replaceNotifier.
	 */
	private void injectViews() {
		OnViewChangedNotifier last = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(last);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		loadingText = (TextView)finder.findViewById(R.id.loadingGlobalText);
		loadingImage = (ImageView)finder.findViewById(R.id.loadingGlobalImage);
	}
}
