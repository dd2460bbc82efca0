/*
 * RelativeLayout that shows a message with a running frame animation and hides it again.
 * loadingText and loadingImage are not set here and must be assigned before show or hide is
 * called. loadingImage's background must be an AnimationDrawable, or the cast throws.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpdateProgressLayout extends RelativeLayout {

	TextView loadingText;
	ImageView loadingImage;

	public UpdateProgressLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public UpdateProgressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Starting only when the animation is stopped lets show be called repeatedly without
	 * restarting it.
	 */
	void show(int messageId) {
		setVisibility(View.VISIBLE);
		loadingText.setText(messageId);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        if(!anim.isRunning()) {
            anim.start();
        }
	}
	
	/**
	 * Stops the animation before hiding, so a hidden layout leaves no animation running.
	 */
	void hide() {
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        if(anim.isRunning()) {
            anim.stop();
        }
		setVisibility(View.GONE);
	}
}
