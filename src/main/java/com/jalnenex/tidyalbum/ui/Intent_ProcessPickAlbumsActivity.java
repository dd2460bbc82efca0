/*
 * Lists all albums in a draggable grid inside a scroll view for the user to choose one, with a
 * check box toggling a "y"/"n" multi-select flag. loadData runs after the views are bound: it
 * loads albums, sets the adapter, connects the grid to its parent scroll view, installs listeners,
 * resets the flag and shows a hint toast. A cancelled child result reloads the list. Result code
 * 11 with an "id" extra returns that image's content URI with read permission and finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.views.AlbumAdapter;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class Intent_ProcessPickAlbumsActivity extends Activity {
	CheckBox isMultiCheckBox;
	LinearLayout albumsLayout;
	DraggableGridView albumGridView;
	RelativeLayout albumTitleLayout;

	Context mContext;
	ArrayList<AlbumItem> albums;
	/**
	 * Holds "y" or "n"; toggleMultiSelect and loadData keep the check box in step with it.
	 */
	String isMulti="n";
	ScrollView scrollView=null;
	
	void loadData() {
		loadAlbums();
		setupAdapter();
		albumGridView.setParentScrollView(scrollView);
		setupListeners();
		// Resets the flag and the check box together so they agree after each load.
		isMulti="n";
		isMultiCheckBox.setChecked(false);
		showDescriptionToast();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.albums = null;
		TidyAlbumApplication.releaseMemory();
	}
	
	private void loadAlbums() {
		TidyAlbumApplication.releaseMemory();
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        // sync is called only when the data source needs one, and its result is not used
        // here.
        if (dataSource.needsSync())
        	dataSource.sync();
        albums = dataSource.getAllPhotos();
	}
	
	private void setupAdapter() {
		AlbumAdapter adapter = new AlbumAdapter(this, albums);
		albumGridView.setAdapter(adapter);		
	}
	
	/**
	 * Long clicks are turned off; item clicks and rearrange events go to listeners bound to this
	 * activity.
	 */
	private void setupListeners() {
		albumGridView.setLongClickable(false);
		albumGridView.setOnItemClickListener(new PickAlbumItemClickListener(this));
		albumGridView.setOnRearrangeListener(new PickAlbumsScrollListener(this));
	}
	
    public void toggleMultiSelect() {    	
    	if ("y".equals(isMulti)) {
    		isMultiCheckBox.setChecked(false);
    		isMulti="n";
    	} else {
    		isMultiCheckBox.setChecked(true);
    		isMulti="y";
    	}
    }
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child result reloads the albums and replaces the grid's adapter.
		if (resultCode == RESULT_CANCELED) {
			loadAlbums();
			setupAdapter();
		} else if (resultCode == 11) {
			// The "id" extra must be a numeric String. For example, "42" gives
			// EXTERNAL_CONTENT_URI with /42 appended, returned as RESULT_OK with read permission
			// granted; a non-numeric value makes Long.parseLong throw.
			Bundle b = data.getExtras();
			if(b!=null) {
				String stringData=(String) b.get("id");
				Uri uri=ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(stringData));
				setResult(RESULT_OK,(new Intent(null, uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
				finish();
			}
		} else if (resultCode == 12) {
			Bundle b = data.getExtras();
			if(b!=null) {
			}
		}
	}
		
	private void showDescriptionToast() {
		Resources resources = getResources();
		CharSequence text = resources.getString(R.string.intent_albums_select_descripton).toString();
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		// Centers the toast text only when the standard message view is present.
		TextView textView = (TextView)toast.getView().findViewById(android.R.id.message);
		if( textView != null) 
		  textView.setGravity(Gravity.CENTER);
		toast.show();
	}
}
