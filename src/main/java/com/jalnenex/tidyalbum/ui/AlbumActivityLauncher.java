/*
 * Builds one Intent aimed at AlbumActivity_ and starts it. The setters write the extras
 * isSearchCall, photoId and albumId into that same Intent and return the launcher for chaining.
 * Call them before launchForResult, which sends the Intent as it stands.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AlbumActivityLauncher
{
  private final Intent intent;
  private Context mContext;
  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;
  
  public AlbumActivityLauncher(Context context)
  {
    this.mContext = context;
    intent = new Intent(context, AlbumActivity_.class);
    
  }
  
  /**
   * The order of checks decides which component receives onActivityResult: support fragment first,
   * then framework fragment, then an Activity context.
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
    if (mContext instanceof Activity) {
      ((Activity)mContext).startActivityForResult(this.intent, requestCode);
      return;
    }
    // A plain Context cannot deliver a result
    mContext.startActivity(this.intent);
  }
  
  public AlbumActivityLauncher setSearchCall(boolean paramboolean)
  {
    intent.putExtra("isSearchCall", paramboolean);
    return this;
  }
  
  /**
   * With no putExtra overload for Long, the boxed value is stored as a Serializable, so a null id
   * is stored as null and must be read back with getSerializableExtra.
   */
  public AlbumActivityLauncher setPhotoId(Long paramLong)
  {
    intent.putExtra("photoId", paramLong);
    return this;
  }
  
  public AlbumActivityLauncher setAlbumId(Long paramLong)
  {
    intent.putExtra("albumId", paramLong);
    return this;
  }
}
