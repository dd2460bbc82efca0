package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class UpdateProgressLayout_ extends UpdateProgressLayout implements a.a.a.a.a_2, a.a.a.a.b {

	/**
	 * Makes onFinishInflate call injector.b at most once per instance.
	 */
	private boolean viewInjected = false;
	private final a.a.a.a.c injector = new a.a.a.a.c();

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
			injector.b(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Same pattern as TutorialActivity_.onCreate: install the injector, call c.a(this), then hand
	 * the earlier value back to c.a.
	 */
	private void injectViews() {
		a.a.a.a.c last = a.a.a.a.c.a(injector);
		a.a.a.a.c.a(this);
		a.a.a.a.c.a(last);
	}

	/**
	 * Looks up the two child views that show() and hide() depend on.
	 */
	@Override
	public void a(a.a.a.a.a_2 finder) {
		loadingText = (TextView)finder.findViewById(R.id.loadingGlobalText);
		loadingImage = (ImageView)finder.findViewById(R.id.loadingGlobalImage);
	}
}
