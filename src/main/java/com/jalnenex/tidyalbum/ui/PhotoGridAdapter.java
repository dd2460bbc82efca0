/*
 * Shows photos as list rows of column thumbnails, where row position p covers photo indices
 * column*p to column*p+column-1. The constructor sizes cells from the screen width, and getView
 * sizes the views once per inflated row. getView then rebinds each cell through loadThumbnail, or
 * clears it when it lies past the last photo. prefetchItems warms the image loader's cache for one
 * row in the scroll direction. Clicks go through GridClickListener to the listener given by
 * setListener, which must be set before any thumbnail is clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.List;

public class PhotoGridAdapter extends PhotoGridListAdapter {
	private int column;
	private LayoutInflater inflater;
	DragSelectTouchListener listener;

	private int imageSize;
	private int rowRemainder;
	private int layout;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private ImageSize targetSize;

	/**
	 * Photo count taken at construction; getView and prefetchItems compare indices against it.
	 */
	private int itemCount = 0;

	public PhotoGridAdapter( Context context, int layout, List<MediaEntry> photos, int column ) {
		this.layout = layout;
		this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		setPhotos( photos );

		displayOptions = new DisplayImageOptions.Builder().imageScaleType( ImageScaleType.IN_SAMPLE_POWER_OF_2 ).cacheInMemory( true ).cacheOnDisc( true ).showStubImage( R.drawable.photo_bg_gray ).bitmapConfig( Bitmap.Config.RGB_565 ).resetViewBeforeLoading( true ).build();

		imageLoader = ImageLoader.getInstance();

		final int thumbMarginLeft = DensityUtil.dpToPx( 0 );
		final int thumbPadding = DensityUtil.dpToPx( 1 );
		// Cells have no outer margin, and each of the column-1 inner gaps gets one padding unit on
		// each side.
		final int totalRowMargin = ( thumbMarginLeft * 2 ) + ( thumbPadding * ( column - 1 ) * 2 );
		// Integer division drops up to column-1 pixels. At 1080 px wide, with 4 columns and 3 px
		// per dp, the margin is 18 and imageSize is 1062/4 = 265.
		imageSize = ( AppConfig.screenWidth - totalRowMargin ) / column;
		// This is zero or negative: the example gives 265*4+18-1080 = -2. setThumbSize subtracts
		// it from the last cell's width, so that cell grows to 267 and the row fills the screen.
		rowRemainder = ( imageSize * column + totalRowMargin ) - AppConfig.screenWidth;

		// Decode size used only for prefetching.
		targetSize = new ImageSize( AppConfig.thumbnailSize, AppConfig.thumbnailSize );

		this.column = column;
		itemCount = getPhotoCount();
	}

	@Override
	public void setListener( DragSelectTouchListener listener ) {
		this.listener = listener;
	}

	@Override
	protected int getColumn() {
		return column;
	}

	/**
	 * Width is imageSize minus the padding and height is always imageSize, so a negative padding
	 * widens the cell.
	 */
	private void setThumbSize( ImageView imageView, int padding ) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = imageSize - padding;
		layoutParams.height = imageSize;
		imageView.setLayoutParams( layoutParams );
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		RowHolder holder;
		// Views are sized once per inflated row; reused rows keep those sizes and come back
		// through the tag.
		if ( convertView == null ) {
			convertView = inflater.inflate( layout, parent, false );

			holder = new RowHolder();
			holder.imageView1 = (AlbumImageView) convertView.findViewById( R.id.photoImage1 );
			setThumbSize( holder.imageView1, 0 );
			holder.imageView2 = (AlbumImageView) convertView.findViewById( R.id.photoImage2 );
			setThumbSize( holder.imageView2, 0 );

			holder.imageView3 = (AlbumImageView) convertView.findViewById( R.id.photoImage3 );
			// In 3-column mode the third cell is the last one, so it takes the remainder.
			setThumbSize( holder.imageView3, rowRemainder ); // set the view width to drop remainders

			// In 4-column mode the third cell goes back to plain size and the fourth takes the
			// remainder.
			if ( column == 4 ) {
				holder.imageView3 = (AlbumImageView) convertView.findViewById( R.id.photoImage3 );
				setThumbSize( holder.imageView3, 0 );
				holder.imageView4 = (AlbumImageView) convertView.findViewById( R.id.photoImage4 );
				setThumbSize( holder.imageView4, rowRemainder );
			}
			convertView.setTag( holder );
		} else {
			// Reuse views
			holder = (RowHolder) convertView.getTag();
		}

		// Old drawables are cleared so a reused row does not show the previous row's photos while
		// the new ones load.
		if ( column == 3 ) {
			holder.imageView1.setImageDrawable( null );
			holder.imageView2.setImageDrawable( null );
			holder.imageView3.setImageDrawable( null );
			convertView.invalidate();
		} else if ( column == 4 ) {
			holder.imageView1.setImageDrawable( null );
			holder.imageView2.setImageDrawable( null );
			holder.imageView3.setImageDrawable( null );
			holder.imageView4.setImageDrawable( null );
			convertView.invalidate();
		}

		for ( int x = 0; x < column; ++x ) {
			// With 3 columns, row 2 covers photos 6, 7 and 8.
			int photoIndex = ( column * position ) + x;
			int resourceId = R.id.photoImage1;
			AlbumImageView imageView = null;
			switch ( x ) {
				case 0:
					resourceId = R.id.photoImage1;
					imageView = (AlbumImageView) convertView.findViewById( resourceId );
					holder.imageView1 = imageView;
					break;
				case 1:
					resourceId = R.id.photoImage2;
					imageView = (AlbumImageView) convertView.findViewById( resourceId );
					holder.imageView2 = imageView;
					break;
				case 2:
					resourceId = R.id.photoImage3;
					imageView = (AlbumImageView) convertView.findViewById( resourceId );
					holder.imageView3 = imageView;
					break;
				case 3:
					resourceId = R.id.photoImage4;
					imageView = (AlbumImageView) convertView.findViewById( resourceId );
					holder.imageView4 = imageView;
					break;
			}

			// Cells past the last photo in a partial final row are blanked and made inert. With 10
			// photos and 3 columns, row 3 loads photo 9 and blanks 10 and 11.
			if ( photoIndex < itemCount ) {
				imageView.setImageBitmap( null );
				imageView.setClickable( true );
				loadThumbnail( imageView, photoIndex );
			} else {
				imageView.setSelected( false );
				imageView.setClickable( false );
				imageView.setOnClickListener( null );
				imageView.setOnLongClickListener( null );
				imageView.setImageResource( R.drawable.transparent );
			}
		}
		prefetchItems( position );
		return convertView;
	}

	@Override
	public View getDropDownView( int position, View convertView, ViewGroup parent ) {
		return getView( position, convertView, parent );
	}

	private void loadThumbnail( AlbumImageView imageView, int position ) {
		MediaEntry item = photos.get( position );
		// The selected state is set from the entry's id on every bind, since the view may have
		// shown another photo before.
		imageView.setSelected( item != null && isSelected( item.id ) );

		if ( item != null && item.path != null )
			imageLoader.displayImage( UriUtils.buildUriString( 0, item.path ), imageView, displayOptions, null );

		// The listener carries the photo index, not the row position.
		imageView.setOnClickListener( new GridClickListener(this, position, item) );
	}

	private int lastPosition;

	/**
	 * lastPosition starts at 0. A position not greater than the last one counts as backward and
	 * prefetches row position-column, clamped at 0; otherwise it prefetches row position+column-1.
	 * With 3 columns, moving from 4 to 5 prefetches row 7 (photos 21 to 23), and moving from 5 to
	 * 4 prefetches row 1 (photos 3 to 5).
	 */
	private void prefetchItems( int position ) {
		/* prefetch invisible row items */
		int row;
		if ( lastPosition >= position ) // scrolling backward
		{
			row = position - column;
			if ( row < 0 ) row = 0;
		} else // scrolling forward
		{
			row = position + ( column - 1 );
		}

		for ( int x = 0; x < column; ++x ) {
			int photoIndex = ( column * row ) + x;
			// Stops at the end of the photos, so a partial or missing row loads only what exists.
			if ( photoIndex >= itemCount ) break;
			MediaEntry item = photos.get( photoIndex );
			if ( item != null && item.path != null )
				imageLoader.loadImage( UriUtils.buildUriString( 0, item.path ), targetSize, displayOptions, null );
		}

		lastPosition = position;
	}
}
