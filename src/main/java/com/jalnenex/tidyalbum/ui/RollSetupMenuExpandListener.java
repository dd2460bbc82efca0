/*
 * Expansion counterpart of the collapse listener. The background animation starts with the
 * expansion. When it ends, the selected entry is opened and the image view is hidden, keeping its
 * space in the layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollSetupMenuExpandListener extends AnimationEndAdapter
{
	final ImageView imageView;
	final RollSetupMenu menu;

	RollSetupMenuExpandListener(final RollSetupMenu menu,
			final ImageView imageView)
	{
		this.menu = menu;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		menu.openSelected();
		imageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		menu.animateBackground(true);
	}

}
