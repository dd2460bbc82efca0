/*
 * When the animation ends, hides the activity's blur background and clears its background
 * drawable, so the view no longer holds that drawable while it is invisible.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollTidyAnimationEndListener extends AnimationEndAdapter
{

	final RollTidyActivity activity;

	RollTidyAnimationEndListener(final RollTidyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.blurBackground.setVisibility(View.INVISIBLE);
		activity.blurBackground
				.setBackgroundDrawable(null);
	}

}
