/*
 * Loads the photos for the pages of a ViewPager of PhotoViews in two stages. First a small image
 * comes through Universal Image Loader, then a full decode is placed on whichever child PhotoView
 * is tagged with the same path. Each view's plain tag holds its photo path, and the
 * photoview_largesize_loaded tag marks that the large bitmap is shown. That marker stops later
 * small loads and repeated large decodes for the view. loadLargeImage returns a bitmap that
 * displayLargeImage places, so the caller must hand both the same path. shouldDelayLoad keeps a
 * small static record of page visits to detect fast paging, and clearCache empties it.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

public class PhotoViewImageLoader
{
	/**
	 * Maps a page position to the last time shouldDelayLoad saw it. It is created on first use
	 * with room for five entries, and the least recently used positions are evicted.
	 */
	private static LruCache<Integer, Long> timestamps;
	/**
	 * Computed once, on first need, from AppConfig.maxMemory; zero means not yet computed.
	 */
	private static long delayMs = 0;
	/**
	 * Small-load options: power-of-two subsampling, memory cache only, RGB_565 for two bytes per
	 * pixel, and a reset of the view before loading so a reused view does not keep showing its
	 * previous image.
	 */
	static DisplayImageOptions createDisplayOptions()
	{
		return new DisplayImageOptions.Builder().imageScaleType(
				ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
	}

	static void loadSmallImage(final ImageLoader imageLoader,
							   final DisplayImageOptions imageOptions, PhotoView imageView,
							   final String photoUrl, final int photoSize)
	{
		
		// This tag is how loadLargeImage and displayLargeImage later find this view among the
		// pager's children.
		imageView.setTag(photoUrl);

		// True once a large bitmap has been shown in this view; a small load then would replace it
		// with a lower-resolution image, so it is skipped.
		boolean shouldLoadLargeSize = Boolean.TRUE.equals(imageView.getTag(R.id.photoview_largesize_loaded));

		if (shouldLoadLargeSize)
		{
			Log.d("PhotoViewImageLoader","LOAD SMALL CANCEL (ALREADY LOADED) : " + photoUrl);
			return;
		}
		// photoSize goes to the listener, which picks the scale type once the bitmap arrives.
		imageLoader.displayImage(UriUtils.buildUriString(0, photoUrl),
                imageView, imageOptions, new SmallImageLoadListener(photoSize, photoUrl));
	}


	/**
	 * Returns a decoded bitmap for the page, or null when the page is no longer current, the path
	 * is null or a GIF, or a matching view already shows the large image. It can block for 500 ms
	 * plus the decode time.
	 */
	static Bitmap loadLargeImage(
			ViewPager pager,
			final int currentPage, final String photoUrl,
			boolean isFastScroll, float maxsize)
	{

		// During a fast scroll, waiting half a second gives the pager time to move on, so the
		// current-page check below can drop pages scrolled past.
		if (isFastScroll)
		{
			SystemClock.sleep(500);
		}

		Bitmap result = null;

		// Checked after the sleep so a page the user has already left is not decoded.
		if (currentPage != pager.getCurrentItem())
		{
			Log.d("PhotoViewImageLoader","LOAD LARGE CANCEL (SCROLL) : " + photoUrl);
			return null;
		}

		if (photoUrl == null)
		{
			Log.d("PhotoViewImageLoader","LOAD LARGE CANCEL : photoUrl is NULL");
			return null;
		}


		// GIFs get no large bitmap here or in displayLargeImage, so they keep the image from the
		// small load.
		if( FileUtil.isGif(photoUrl) )
		{
			return null;
		}

		// Only a matching view that already has the large flag stops the decode; if no child
		// matches, the decode still goes ahead.
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			if (pager.getChildAt(i) instanceof PhotoView)
			{
				PhotoView photoView = (PhotoView) pager.getChildAt(i);
				if (photoView != null && photoUrl.equals(photoView.getTag()))
				{
					boolean alreadyLoaded = Boolean.TRUE.equals(
							photoView.getTag(R.id.photoview_largesize_loaded));
					if (alreadyLoaded)
					{
						Log.d("PhotoViewImageLoader","LOAD LARGE CANCEL (ALREADY LOADED) : " + photoUrl);
						return null;
					}
				}
			}
		}

		// The size limit is truncated to int, e.g. screenMax 1080 times maxsize 1.5 gives 1620.
		Bitmap bit = BitmapUtil.decodeFileLogged(photoUrl,
				(int) (AppConfig.screenMax * maxsize)
		);
		if (bit != null)
		{
			result = bit;

		}
		return result;
	}

	/**
	 * Puts the bitmap on the first child tagged with photoUrl and marks that view as large-loaded;
	 * a null, recycled or GIF input is ignored.
	 */
	static void displayLargeImage(
			ViewPager pager,
			final String photoUrl, final Bitmap bitmap)
	{
		if (bitmap == null || bitmap.isRecycled())
		{
			return;
		}

		if( FileUtil.isGif(photoUrl) )
		{
			return;
		}

		boolean displayed = false;
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			if (pager.getChildAt(i) instanceof PhotoView)
			{
				PhotoView photoView = (PhotoView) pager.getChildAt(i);
				if (photoView != null && photoUrl.equals(photoView.getTag()))
				{
					photoView.setImageBitmap(bitmap);
					// Setting this flag makes later loadSmallImage and loadLargeImage calls for
					// this view return early.
					photoView.setTag(R.id.photoview_largesize_loaded, Boolean.TRUE);
					Log.d("PhotoViewImageLoader","DISPLAY LARGE SUCCESS : " + photoUrl);
					displayed = true;
					break;
				}
			}
		}
		// The matching view may have been recycled or removed during the decode; the unplaced
		// bitmap is then handed to BitmapUtil.recycleBitmap.
		if (displayed == false)
		{
			BitmapUtil.recycleBitmap(bitmap);
			Log.d("PhotoViewImageLoader", "DISPLAY LARGE CANCEL (not found photoview)");
		}
	}

	/**
	 * A position with no recorded time becomes zero, which shouldDelayLoad reads as not visited.
	 */
	private static long toLongOrZero(Long src)
	{
		return src == null ? 0 : src;
	}

	// True when the page two steps away was shown only a moment ago (fast paging)
	static boolean shouldDelayLoad(int position,int photoListSize){
		// Lists with fewer than six photos never delay.
		if(photoListSize<6){
			return false;
		}


		if(timestamps==null){
			timestamps = new LruCache<Integer,Long>(5);
		}

		long tm = System.currentTimeMillis();
		// The current visit is recorded first, and a neighbour two pages away counts only while it
		// is still among the five most recently used entries.
		timestamps.put(position,tm);

		long leftTm=0;
		long rightTm=0;
		// Neighbours outside 0 to photoListSize - 1 stay at zero.
		if(position - 2 >= 0){
			leftTm = toLongOrZero(timestamps.get(position - 2));
		}
		if(position + 2 < photoListSize){
			rightTm = toLongOrZero(timestamps.get(position + 2));
		}

		// The more recent of the two neighbours decides; if neither was seen, there is no delay.
		long latestTm = Math.max(leftTm,rightTm);
		if(latestTm == 0){
			return false;
		}


		// Above 64 MiB the delay is 1000 ms; otherwise e.g. 48 MiB gives 32*1000/48 = 666 plus
		// 1000 = 1666 ms. The 32L keeps the product, about 33.5 billion, in long range.
		if (delayMs==0){
			if(AppConfig.maxMemory > 64 * 1024 * 1024 ) {
				delayMs = 1000;
			}else{
				delayMs = 32L * 1024 * 1024 * 1000 / AppConfig.maxMemory + 1000;
			}
			Log.d("PhotoViewImageLoader","DURATION_2PAGE_DURATION_FOR_DELAY_MORE:"+ delayMs );
		}

		// Example: page 7 shown at 10000 ms after page 5 at 9400 ms gives 600 ms, under 1000, so
		// the load is delayed.
		if(tm - latestTm < delayMs){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Forgets all visit times so later calls start fresh; delayMs keeps its computed value.
	 */
	static void clearCache()
	{
		if(timestamps!=null) {
			timestamps.evictAll();
		}
	}

}
