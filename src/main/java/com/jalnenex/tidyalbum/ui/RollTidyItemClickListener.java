/*
 * Handles a tap on one share item: records the item's share target if it carries one, hides the
 * share button, then saves the share image for that item.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyItemClickListener implements View.OnClickListener
{

	final RollTidyActivity activity;
	final IconAndText shareItem;

	RollTidyItemClickListener(final RollTidyActivity activity,
			final IconAndText shareItem)
	{
		super();
		this.activity = activity;
		this.shareItem = shareItem;
	}

	@Override
	public void onClick(View v)
	{
		// An item without a tag is still saved, just not recorded; any tag is cast to ShareTarget,
		// so it must be of that type.
		if (shareItem.getTag() != null)
		{
			final ShareTarget ac = (ShareTarget) shareItem
					.getTag();
			activity.recordShareTarget(ac.activityName);
		}
		activity.tidyShareButton.setVisibility(View.INVISIBLE);
		activity.saveShareImage(shareItem);
	}
}
