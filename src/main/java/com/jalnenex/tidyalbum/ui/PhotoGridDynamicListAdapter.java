/*
 * Shows photos in rows of four cells, and each row gets one of five layouts with different cell
 * sizes. The constructor works out the cell sizes in pixels from the screen width. getView
 * inflates a new row, binds each cell through bindItemView, preloads the next or previous row and
 * stores the row's holder in a timed cache keyed by row position. loadVisibleThumbnails later
 * reads the holders for the range set by setVisibleRange and starts a ThumbnailLoadTask for each
 * cell. The view tag "l" marks a cell whose large image is requested or shown, so neither load
 * path puts a small image over it.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.TimedLruCache;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置不规则大小的Adapter
 */
public class PhotoGridDynamicListAdapter extends PhotoGridListAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds row holders keyed by row position; loadVisibleThumbnails only reaches rows that are
	 * still in this cache.
	 */
	private TimedLruCache<Integer, ViewHolder> viewCache;
	/**
	 * Options for the small images: power-of-two downsampling, memory cache only, RGB_565 (two
	 * bytes per pixel) and a gray stub while the image loads.
	 */
	private DisplayImageOptions displayOptions;
	private final ImageLoader imageLoader;

	/**
	 * Maps layout type 1 to 5 to four Points. Point k holds cell k's width (x) and height (y) in
	 * pixels.
	 */
	private final SparseArray<ArrayList<Point>> pointsByLayout;
	/**
	 * Maps row position to layout type. The SparseIntArray default of 0 means no layout has been
	 * assigned yet.
	 */
	private final SparseIntArray layoutTypes;

	/**
	 * Package-visible so ItemClickListenerAdapter can reach it when a cell is clicked.
	 */
	DragSelectTouchListener listener;
	/**
	 * The code supports at most four cells per row, because there are four photoImage fields and
	 * four sizes in each layout.
	 */
	private int column = 4;
	/**
	 * Captured once here. Flat indices at or above it are drawn as empty, transparent cells.
	 */
	private int photoCount = 0;

	public PhotoGridDynamicListAdapter(Context context, List<MediaEntry> photos) {
		super.setPhotos(photos);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewCache = new TimedLruCache<Integer, ViewHolder>(10 * 60000, 5, true);

		displayOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.showStubImage(R.drawable.photo_bg_gray)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(false)
				.build();

		imageLoader = ImageLoader.getInstance();
		pointsByLayout = new SparseArray<ArrayList<Point>>();
		layoutTypes = new SparseIntArray();
		photoCount = getPhotoCount();
		// Must run after pointsByLayout exists and needs AppConfig.screenWidth to be set already.
		computeLayoutPoints();
	}

	@Override
	public void setListener(DragSelectTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getColumn() {
		return column;
	}

	// 根据layoutType 算出layout中的布局
	// 每个position，都是固定的位置信息：LayoutSize
	// 每个布局最多有4个
	private static final int[] layout1XUnits = { 3, 3, 3, 3 };
	/**
	 * Units are sixths of the screen width, and index k is cell k. For example, layout 1 is four
	 * 3×3 cells, which are half-width squares.
	 */
	private static final int[] layout1YUnits = { 3, 3, 3, 3 };

	private static final int[] layout2XUnits = { 2, 2, 2, 2 };
	private static final int[] layout2YUnits = { 5, 2, 3, 5 };

	private static final int[] layout3XUnits = { 6, 3, 3, 3 };
	private static final int[] layout3YUnits = { 2, 4, 2, 2 };

	private static final int[] layout4XUnits = { 6, 3, 3, 3 };
	private static final int[] layout4YUnits = { 2, 2, 2, 4 };

	private static final int[] layout5XUnits = { 2, 4, 2, 2 };
	private static final int[] layout5YUnits = { 5, 3, 2, 2 };


	/**
	 * For each layout, every cell size is its unit count times unit, minus ms and mb amounts. The
	 * last cell of each horizontal line is then trimmed so the line sums exactly to screenWidth.
	 * This puts back the pixels that the integer unit drops.
	 */
	private void computeLayoutPoints() {

		// Integer division, so up to five pixels are lost. For example, 1081 / 6 gives 180.
		int unit = AppConfig.screenWidth / 6;

		int i = 1;
		for (; i < 6; i++) {
			ArrayList<Point> layoutSize = new ArrayList<Point>();
			Point size0 = new Point();
			Point size1 = new Point();
			Point size2 = new Point();
			Point size3 = new Point();

			final int ms = DensityUtil.dpToPx(0);
			// ms and mb are pixel amounts subtracted at cell edges in the formulas below.
			final int mb = DensityUtil.dpToPx(1);

			int[] XUnits, YUnits;
			switch (i) {
			case 1:
				XUnits = layout1XUnits;
				YUnits = layout1YUnits;

				size0.x = XUnits[0] * unit - (ms + mb);
				size1.x = XUnits[1] * unit - (ms + mb);
				size2.x = XUnits[2] * unit - (ms + mb);
				size3.x = XUnits[3] * unit - (ms + mb);

				size0.y = YUnits[0] * unit - ms;
				size1.y = YUnits[1] * unit - ms;
				size2.y = YUnits[2] * unit - ms;
				size3.y = YUnits[3] * unit - ms;

				int line1Width = ms * 2 + mb * 2 + size0.x + size1.x;
				// Example with screenWidth 1081 and unit 180: line1Width is 2ms+2mb+2(540-ms-mb) =
				// 1080, so size1.x grows by one pixel whatever ms and mb are.
				size1.x -= line1Width - AppConfig.screenWidth;
				size3.x -= ms * 2 + mb * 2 + size2.x + size3.x
						- AppConfig.screenWidth;

				break;

			// Cells 0 and 3 are 5 units tall and cells 1 and 2 are 2 and 3 units tall. The width
			// check sums cells 0, 1 and 3 (three 2-unit columns), so only cell 3 takes the
			// leftover pixels.
			case 2:
				XUnits = layout2XUnits;
				YUnits = layout2YUnits;

				size0.x = XUnits[0] * unit - (ms + mb);
				size1.x = XUnits[1] * unit - 2 * mb;
				size2.x = XUnits[2] * unit - 2 * mb;
				size3.x = XUnits[3] * unit - (ms + mb);

				size0.y = YUnits[0] * unit + 2 * mb;
				size1.y = YUnits[1] * unit - ms;
				size2.y = YUnits[2] * unit - ms;
				size3.y = YUnits[3] * unit + 2 * mb;

				line1Width = ms * 2 + mb * 4 + size0.x + size1.x + size3.x;
				size3.x -= line1Width - AppConfig.screenWidth;

				break;

			// Cell 0 spans the full width. Cells 2 and 3 are each trimmed against cell 1, so each
			// of them shares a line with cell 1.
			case 3:
				XUnits = layout3XUnits;
				YUnits = layout3YUnits;

				size0.x = XUnits[0] * unit - ms * 2;
				size1.x = XUnits[1] * unit - (ms + mb);
				size2.x = XUnits[2] * unit - (ms + mb);
				size3.x = XUnits[3] * unit - (ms + mb);

				size0.y = YUnits[0] * unit - ms;
				size1.y = YUnits[1] * unit + 2 * mb;
				size2.y = YUnits[2] * unit - ms;
				size3.y = YUnits[3] * unit - ms;

				// Works out to size0.x = screenWidth - 2*ms. For example, 1081 - 2*ms.
				size0.x -= ms * 2 + size0.x - AppConfig.screenWidth;
				size2.x -= ms * 2 + mb * 2 + size1.x + size2.x - AppConfig.screenWidth;
				size3.x -= ms * 2 + mb * 2 + size1.x + size3.x - AppConfig.screenWidth;

				break;

			// Cell 0 spans the full width. Only cell 3 is trimmed, against cell 1, so cell 2 keeps
			// its untrimmed unit width.
			case 4:
				XUnits = layout4XUnits;
				YUnits = layout4YUnits;

				size0.x = XUnits[0] * unit - ms * 2;
				size1.x = XUnits[1] * unit - (ms + mb);
				size2.x = XUnits[2] * unit - (ms + mb);
				size3.x = XUnits[3] * unit - (ms + mb);

				size0.y = YUnits[0] * unit - ms;
				size1.y = YUnits[1] * unit - ms;
				size2.y = YUnits[2] * unit - ms;
				size3.y = YUnits[3] * unit + 2 * mb;

				size0.x -= ms * 2 + size0.x - AppConfig.screenWidth;
				size3.x -= ms * 2 + mb * 2 + size1.x + size3.x - AppConfig.screenWidth;
				break;

			// Cell 0 is a 5-unit-tall column. Cell 1 is trimmed against cell 0, and cell 3 is
			// trimmed against cells 0, 2 and 3 together.
			case 5:
				XUnits = layout5XUnits;
				YUnits = layout5YUnits;

				size0.x = XUnits[0] * unit - (ms + mb);
				size1.x = XUnits[1] * unit - (ms + mb);
				size2.x = XUnits[2] * unit - 2 * mb;
				size3.x = XUnits[3] * unit - (ms + mb);

				size0.y = YUnits[0] * unit + 2 * mb;
				size1.y = YUnits[1] * unit - ms;
				size2.y = YUnits[2] * unit - ms;
				size3.y = YUnits[3] * unit - ms;

				line1Width = ms * 2 + mb * 2 + size0.x + size1.x;
				size1.x -= line1Width - AppConfig.screenWidth;
				size3.x -= ms * 2 + mb * 4 + size0.x + size2.x + size3.x
						- AppConfig.screenWidth;
				break;
			}

			// List order must match photoImage1 to photoImage4, because columnIndex is used as the
			// index into this list.
			layoutSize.add(size0);
			layoutSize.add(size1);
			layoutSize.add(size2);
			layoutSize.add(size3);
			pointsByLayout.put(i, layoutSize);
		}

	}

	/**
	 * Takes 20% of the cell size, truncated. For example, 539×540 becomes 107×108. preloadNeighbor
	 * passes it as the preload target size.
	 */
	private ImageSize thumbnailSize(int layoutType, int columnIndex) {
		Point size = pointsByLayout.get(layoutType).get(columnIndex);
		int iw = (int) (size.x * 0.2f);
		int ih = (int) (size.y * 0.2f);
		return new ImageSize(iw, ih);
	}

	/**
	 * Full cell pixel size, which ThumbnailLoadTask uses as its decode target.
	 */
	final ImageSize fullSize(int layoutType, int columnIndex) {
		Point size = pointsByLayout.get(layoutType).get(columnIndex);
		int iw = (int) (size.x * 1);
		int ih = (int) (size.y * 1);
		return new ImageSize(iw, ih);
	}

	/**
	 * Changes the view's existing LayoutParams, so the view must already have them, as views
	 * inflated against the parent do.
	 */
	private void applyLayoutSize(int layoutType, int columnIndex,
			ImageView view) {
		Point size = pointsByLayout.get(layoutType).get(columnIndex);
		ViewGroup.LayoutParams rlp = view.getLayoutParams();
		rlp.width = size.x;
		rlp.height = size.y;
		view.setLayoutParams(rlp);
	}

	/**
	 * Assigns a row's layout on first use and returns the same one on every later call. This keeps
	 * a rebound row the same shape and height, including rows first reached by preloadNeighbor.
	 */
	private int getLayoutType(int position) {
		Integer layoutType = layoutTypes.get(position);
		if (layoutType > 0) {
			return layoutType;
		} else {
			layoutType = RandomUtil.nextRandomInt(5);
			// Shifts a 0 to 4 result into 1 to 5, so a stored layout is never the 0 that means
			// unassigned.
			layoutType = layoutType + 1;
			layoutTypes.put(position, layoutType);
			return layoutType;
		}
	}

	/**
	 * Row passed to getView on the previous call. preloadNeighbor uses it to guess the scroll
	 * direction.
	 */
	private int lastPosition;
	private int firstVisible = 0;
	/**
	 * Inclusive range of visible row positions read by loadVisibleThumbnails.
	 */
	private int lastVisible = 0;

	@Override
	public void setVisibleRange(int firstVisible, int lastVisible) {
		this.firstVisible = firstVisible;
		this.lastVisible = lastVisible;
	}

	private int scrollState = 0;

	@Override
	public void setScrollState(int scrollState) {
		this.scrollState = scrollState;

	}

	/**
	 * For each visible row still in viewCache, and each cell that has a photo, starts a full-size
	 * decode. It does this only when the cell's tag is set and is not "l". Setting "l" before the
	 * task runs stops repeated calls from queuing duplicate decodes for the same cell.
	 */
	@Override
	protected void loadVisibleThumbnails() {
		for (int i = firstVisible; i <= lastVisible; i++) {
			ViewHolder holder = viewCache.get(i);
			if (holder != null) {
				int layoutType = holder.layoutType;
				ImageView photoImage = null;
				for (int j = 0; j < column; j++) {
					switch (j) {
					case 0:
						photoImage = holder.photoImage1;
						break;
					case 1:
						photoImage = holder.photoImage2;
						break;
					case 2:
						photoImage = holder.photoImage3;
						break;
					case 3:
						photoImage = holder.photoImage4;
						break;

					default:
						break;
					}
					// Row i, column j maps to the flat index column*i+j. For example, row 3,
					// column 2 gives 14.
					int viewIndex = column * i + j;
					if (viewIndex < photoCount) {
						MediaEntry photo = photos.get(viewIndex);
						if (photo != null && photo.path != null) {
							if (photoImage.getTag() != null) {
								String tag = (String) photoImage.getTag();
								if (tag == null ||
										(tag != null && !"l"
												.equalsIgnoreCase(tag))) {
									// 没有加载大图才选择加载
									photoImage.setTag("l");// 标记长图
									ThumbnailLoadTask task = new ThumbnailLoadTask(
											this, photoImage);
									// The thread-pool executor lets decodes run in parallel
									// instead of on AsyncTask's serial executor. Numbers are
									// passed as strings because the task takes String arguments.
									task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + i, ""
											+ layoutType, "" + j, photo.path);

								}
							}
						}

					}

				}
			}

		}
	}

	/**
	 * Same per-cell logic as loadVisibleThumbnails, for a single row. getView uses it so row 0
	 * gets large images without waiting for a visible-range update.
	 */
	protected void loadRowThumbnails(int i, ViewHolder holder) {
		if (holder != null) {
			int layoutType = holder.layoutType;
			ImageView photoImage = null;
			for (int j = 0; j < column; j++) {
				switch (j) {
				case 0:
					photoImage = holder.photoImage1;
					break;
				case 1:
					photoImage = holder.photoImage2;
					break;
				case 2:
					photoImage = holder.photoImage3;
					break;
				case 3:
					photoImage = holder.photoImage4;
					break;

				default:
					break;
				}
				int viewIndex = column * i + j;
				if (viewIndex < photoCount) {
					MediaEntry photo = photos.get(viewIndex);
					if (photo != null && photo.path != null) {
						if (photoImage.getTag() != null) {
							String tag = (String) photoImage.getTag();
							if (tag == null ||
									(tag != null && !"l".equalsIgnoreCase(tag))) {
								// 没有加载大图才选择加载
								photoImage.setTag("l");// 标记长图
								ThumbnailLoadTask task = new ThumbnailLoadTask(
										this, photoImage);
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + i, ""
										+ layoutType, "" + j, photo.path);

							}
						}
					}

				}

			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every 20th row, the image loader's memory cache is cleared and a garbage collection is
		// requested.
		if (position % 20 == 0) {
			imageLoader.clearMemoryCache();
			System.gc();
		}
		View view = null;
		// convertView is ignored. Every call inflates the row for its own layout, and the new
		// holder replaces any cached one for this position.
		ViewHolder holder = new ViewHolder(this);
		holder.layoutType = getLayoutType(position);

		switch (holder.layoutType) {
		case 1:
			view = inflater.inflate(R.layout.album_list_item_dynamic_001,
					parent, false);
			break;
		case 2:
			view = inflater.inflate(R.layout.album_list_item_dynamic_002,
					parent, false);
			break;
		case 3:
			view = inflater.inflate(R.layout.album_list_item_dynamic_003,
					parent, false);
			break;
		case 4:
			view = inflater.inflate(R.layout.album_list_item_dynamic_004,
					parent, false);
			break;
		case 5:
			view = inflater.inflate(R.layout.album_list_item_dynamic_005,
					parent, false);
			break;

		default:
			break;
		}

		// holder is saved in the cache by position
		int viewIndex;
		AlbumImageView photoImageView;
		for (int j = 0; j < column; j++) {

			viewIndex = column * position + j;
			photoImageView = null;
			switch (j) {
			case 0:
				photoImageView = holder.photoImage1 = (AlbumImageView) view
						.findViewById(R.id.photoImage1);
				break;

			case 1:
				photoImageView = holder.photoImage2 = (AlbumImageView) view
						.findViewById(R.id.photoImage2);
				break;

			case 2:
				photoImageView = holder.photoImage3 = (AlbumImageView) view
						.findViewById(R.id.photoImage3);
				break;

			case 3:
				photoImageView = holder.photoImage4 = (AlbumImageView) view
						.findViewById(R.id.photoImage4);
				break;

			default:
				break;
			}

			// The path tag is non-null and not "l", so bindItemView requests the small image and
			// later visible-range loads can upgrade the cell.
			if (viewIndex < photoCount) {
				photoImageView.setTag(photos.get(viewIndex).path);
				photoImageView.setImageBitmap(null);
				photoImageView.setClickable(true);
				bindItemView(position, holder.layoutType, j, photoImageView,
						viewIndex);
			} else {
				// Cells past the end of the list stay in the layout but are transparent, not
				// selected and ignore clicks.
				photoImageView.setSelected(false);
				photoImageView.setClickable(false);
				photoImageView.setOnClickListener(null);
				photoImageView.setOnLongClickListener(null);
				photoImageView.setImageResource(R.drawable.transparent);
			}
		}
		// Runs before the holder is cached. It also fixes the neighbor row's layout so the
		// preloaded size matches when that row is bound.
		preloadNeighbor(position);
		viewCache.put(position, holder);
		if (position == 0) {
			loadRowThumbnails(position, holder);
		}
		return view;
	}

	/**
	 * Sets the cell's selected state from the selection set, sizes it for its layout slot and asks
	 * the image loader for the small image unless the tag is "l". It then attaches a click
	 * listener that carries the flat index. The holder parameter is the cell view itself.
	 */
	private void bindItemView(int position, final int layoutType,
			final int columnIndex, final AlbumImageView holder, int viewIndex) {
		MediaEntry photo = photos.get(viewIndex);
		holder.setSelected(isSelected(photo.id));// Selectable
		applyLayoutSize(layoutType, columnIndex, holder);
		if (photo != null && photo.path != null) {
			ImageSize size = thumbnailSize(layoutType, columnIndex);
			// 不加载大图的情况下才加载小图，防止将大图置为小图
			if (holder.getTag() != null) {
				String tag = (String) holder.getTag();
				if (tag == null ||
						(tag != null && !"l".equalsIgnoreCase(tag))) {
					// "t" marks that a small image was requested, which still allows
					// loadVisibleThumbnails to replace it with a large one.
					holder.setTag("t");
					imageLoader.displayImage(
							UriUtils.buildUriString(0, photo.path),
							holder, displayOptions, null);

				}
			} else {
				holder.setTag("t");
				imageLoader.displayImage(
						UriUtils.buildUriString(0, photo.path),
						holder, displayOptions, null);
			}
		}
		holder.setOnClickListener(new ItemClickListenerAdapter(this, viewIndex, photo));
	}

	private void preloadNeighbor(int position) {
		// preload the next or previous row, depending on scroll direction
		int neighbor = lastPosition >= position ? (position - 1 >= 0 ? position - 1
				: 0) : position + 1;// 采用预加载的方法。
		// Example: lastPosition 5 and position 6 give neighbor 7, so photos 28 to 31 are requested
		// into the loader's cache at thumbnail size.
		int layoutType = getLayoutType(neighbor);
		for (int i = 0; i < column; i++) {
			int viewIndex = column * neighbor + i;
			if (viewIndex >= photoCount) {
				break;// for循环并不是以photo的越界而结束的，而是下一个(预加载)列越界而结束
			}
			MediaEntry photo = photos.get(viewIndex);
			if (photo != null && photo.path != null) {
				ImageSize size = thumbnailSize(layoutType, i);
				imageLoader.loadImage(
						UriUtils.buildUriString(0, photo.path),
						size, displayOptions, null);
			}
		}
		// Stored so the next call can compare positions and choose which direction to preload.
		lastPosition = position;
	}

}
