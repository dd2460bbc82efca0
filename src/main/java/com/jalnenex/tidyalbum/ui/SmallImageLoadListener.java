/*
 * Sets how a freshly loaded small image is scaled in its view, based on the bitmap's shape and the
 * size mode passed in by loadSmallImage, then logs success.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class SmallImageLoadListener extends SimpleImageLoadingListener
{

	final int sizeMode;
	final String photoUrl;

	SmallImageLoadListener(final int sizeMode,final String photoUrl)
	{
		super();
		this.sizeMode = sizeMode;
		this.photoUrl = photoUrl;
	}

	@Override
	public void onLoadingComplete(String uri, View view,
                  Bitmap bitmap)
	{
		// Landscape and square bitmaps, and a null bitmap, keep whatever scale type the view
		// already has.
		if ( bitmap != null && bitmap.getHeight() > bitmap.getWidth() )
		{
			// Size mode 2 fits every portrait image whole inside the view.
			if( sizeMode == 2 )
			{
				((ImageView) view).setScaleType(
						ImageView.ScaleType.FIT_CENTER);
			}
			else
			{
				// Otherwise only very tall images fit whole: 1000x2500 gives 2.5 and fits, while
				// 1000x1500 gives 1.5 and is cropped to fill the view.
				if( (float) bitmap.getHeight() / bitmap.getWidth() > 2 )
				{
					((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				else
				{
					((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
		}
		Log.d("PhotoViewImageLoader","DISPLAY SMALL SUCCESS : " + photoUrl);
	}
}
