/*
 * Handles a click on one share icon. If the icon is tagged with a ShareTarget, that target's
 * activity name is removed from share history. The selected photos are then shared through the
 * icon and an Album Share event is logged.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.util.FlurryUtil;

import java.util.HashSet;

class AlbumShareClickListener
  implements View.OnClickListener
{
  final AlbumActivity activity;
  final IconAndText view;
  
  AlbumShareClickListener(final AlbumActivity paramAlbumActivity, final IconAndText paramIconAndText)
  {
    this.activity = paramAlbumActivity;
    this.view = paramIconAndText;
  }
  
  public void onClick(View paramView)
  {
    // An untagged icon skips the history step but still shares.
    if (this.view.getTag() != null)
    {
      String str = ((ShareTarget)this.view.getTag()).activityName;
      this.activity.removeShareHistory(str);
    }
    HashSet<Long> localHashSet = this.activity.listAdapter.getSelectedIds();
    PhotoSharer.shareImagesViaTarget(this.activity, this.activity.toPathList(localHashSet), this.view);
    FlurryUtil.logEvent("Album Share");
  }
}
