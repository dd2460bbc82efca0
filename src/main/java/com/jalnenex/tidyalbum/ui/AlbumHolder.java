/*
 * Holds one album and its media entries, looked up through the AlbumDataManager instance. load
 * calls reset, which clears state and fetches the album by id, and then calls loadItems. loadItems
 * and setTitle rely on reset having set a non-null album.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;

import java.util.ArrayList;

public class AlbumHolder {
	private AlbumDataSource dataSource;
	private AlbumItem album;
	private ArrayList<MediaEntry> items = new ArrayList<>();

	public AlbumHolder() {
	}

	public void clear() {
		dataSource = null;
		album = null;
		if ( items != null )
			items.clear();
	}

	void load( Long albumId ) {
		reset( albumId );
		loadItems();
	}

	void reset( Long albumId ) {
		clear();

		dataSource = AlbumDataManager.getInstance();
		album = dataSource.getPhotoById( albumId );
	}

	void loadItems() {
		// The two special types read the fixed ids 1 and 2 instead of the album's own id.
		if ( "lda".equals( album.type ) )
			items = dataSource.getItemsFor( Long.valueOf( 1L ));
		else if ( "ldf".equals( album.type ) )
			items = dataSource.getItemsFor( Long.valueOf( 2L ));
		else
			items = dataSource.getItemsFor( Long.valueOf( album.id ));
	}

	boolean hasItems() {
		// Also covers a null list returned by getItemsFor.
		return ( items != null && !items.isEmpty() );
	}

	AlbumItem getAlbum() {
		return album;
	}

	ArrayList<MediaEntry> getItems() {
		return items;
	}

	void setTitle( String title ) {
		album.dateTaken = title;
	}
}
