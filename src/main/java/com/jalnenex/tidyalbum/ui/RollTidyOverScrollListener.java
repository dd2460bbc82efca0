/*
 * Ties the bounce scroll to the setup overlay. overScrollBy returns true for every call, whatever
 * the offsets. Within one thumbnail width of scroll, the blur background fades and the close icon
 * rotates.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.myalbums.cn.R;

class RollTidyOverScrollListener implements BounceScrollListener
{

	final RollTidyActivity activity;

	RollTidyOverScrollListener(final RollTidyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean overScrollBy(int x, int y, int scrollX,
			int scrollY, int maxX, int maxY, int maxOverscrollX,
			int maxOverscrollY, boolean touchEvent)
	{
		return true;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY)
	{
		// Only a scrollX strictly between 0 and thumbSizePx changes anything. Example: thumbSizePx
		// 200 and scrollX 50 give range 0.25, alpha 0.875 and rotation (int)(1 - 90) = -89
		// degrees.
		if (scrollX < activity.thumbSizePx && scrollX > 0)
		{
			float range = (float) scrollX / activity.thumbSizePx;
			ViewHelper.setAlpha(activity.blurBackground, 1 - range / 2);
			ViewHelper.setRotation((ImageView) activity.findViewById(R
					.id.setupClose), (int) (1 - range * 360));
		}
	}
}
