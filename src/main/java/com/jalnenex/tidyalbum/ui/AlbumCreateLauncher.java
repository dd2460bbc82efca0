/*
 * Builds one Intent aimed at AlbumCreateActivity_ and starts it. The setters put the extras msId,
 * swipePosition and albumName into that Intent and return the launcher for chaining. Call them
 * before launchForResult, which sends the Intent as it stands.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AlbumCreateLauncher
{
  private final Intent intent;
  private Context context;
  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;
  
  public AlbumCreateLauncher(Context context)
  {
	  this.context = context;
	  intent = new Intent(context, AlbumCreateActivity_.class);
  }
  
  /**
   * Checks run support fragment, framework fragment, then Activity context, and the first match
   * receives onActivityResult.
   */
  public void launchForResult(int requestCode){
	    if (supportFragment != null) {
	      this.supportFragment.startActivityForResult(this.intent, requestCode);
	      return;
	    }
	    if (fragment != null) {
	      this.fragment.startActivityForResult(this.intent, requestCode);
	      return;
	    }
	    if (context instanceof Activity) {
	      ((Activity)context).startActivityForResult(this.intent, requestCode);
	      return;
	    }
	    // A plain Context cannot deliver a result
	    context.startActivity(this.intent);
  }

  public AlbumCreateLauncher setMsId(String msId)
  {
	  intent.putExtra("msId", msId);
	  return this;
  }
  
  /**
   * With no putExtra overload for Integer, the value is stored as a Serializable, so null stays
   * null and must be read with getSerializableExtra.
   */
  public AlbumCreateLauncher setSwipePosition(Integer swipePosition)
  {
	  intent.putExtra("swipePosition", swipePosition);
	  return this;
  }
  
  
  public AlbumCreateLauncher setAlbumName(String albumName)
  {
	  intent.putExtra("albumName", albumName);
	  return this;
  }
}
