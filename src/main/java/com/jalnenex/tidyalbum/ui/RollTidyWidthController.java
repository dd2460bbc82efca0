/*
 * Shows the activity's left blank view beside the menu at a given pixel width, or takes it out of
 * the layout with GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

class RollTidyWidthController implements RollUntidyIndicator
{

	final RollTidyActivity activity;

	RollTidyWidthController(final RollTidyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void show(final int width)
	{
		activity.menuLeftBlank.setVisibility(View.VISIBLE);
		// The width is written back through setLayoutParams so a new layout pass is requested;
		// changing the params object alone does not request one.
		ViewGroup.LayoutParams lp = activity.menuLeftBlank.getLayoutParams();
		lp.width = width;
		activity.menuLeftBlank.setLayoutParams(lp);
	}

	@Override
	public void hide()
	{
		activity.menuLeftBlank.setVisibility(View.GONE);
	}
}
