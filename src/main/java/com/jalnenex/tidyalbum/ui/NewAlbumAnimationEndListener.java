/*
 * When the animation ends, hides the soft keyboard, returns RESULT_OK with no data and finishes
 * the new-album activity with a fade transition. Nothing happens when the animation starts.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.myalbums.cn.R;

class NewAlbumAnimationEndListener extends AnimationEndAdapter {
	final Menu_NewAlbumActivity activity;

	NewAlbumAnimationEndListener(Menu_NewAlbumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// hide soft keyboard
		InputMethodManager imm = (InputMethodManager) activity.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is closed through the name field's window token; flag 0 sets no extra hide
		// conditions.
		imm.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
		// The transition is set right after finish() so that Android uses these fade animations
		// for this activity's exit.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
