package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.CollabSupport;
import com.myalbums.cn.R;

/**
 * Goodies menu screen. On start, if the album data needs a sync, it hands over to the albums screen.
 */
public class Menu_GoodiesActivity extends MenuBaseActivity {
	
	private Context mContext;
	boolean fromAlbums;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
	}	

    @Override
    protected void onStart() {
    	super.onStart();
    	
    	goToAlbumsIfNeeded();
    }    

    void goToAlbumsIfNeeded(){
    	if(AlbumDataManager.getInstance().needsSync()){
    		// fromAlbums decides whether the albums intent carries showProgress or toRollUntidy.
    		if(fromAlbums){
    			openAlbumsFromGoodies();
    		}else{
    			openAlbums();
    		}
    	}
    }
    
    void openAlbums(){
    	AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }
    
    void openAlbumsFromGoodies(){
    	AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }	
	
	public void finishWithResult() {
		setResult(Activity.RESULT_OK, null);
		finish();
		
		// Called right after finish(), which is where Android applies an exit transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public void goUface(View v) {
		// Opens the product page through the collaboration store app when present, otherwise
		// through a market details link, which does nothing when no app handles it.
		if (CollabSupport.isAvailable(mContext)) {
			// open the product page through the collaboration store app
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra("com.skt.skaf.COL.URI", "PRODUCT_VIEW/0000395438/0".getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.jalnenex.uface"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("GOODIES", "No app handles the market link", e);
			}
		}
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes with RESULT_OK and is always consumed.
			finishWithResult();
			eventConsumed = true;
		} else {
			eventConsumed = super.onKeyDown(keyCode, event);			
		}
		
		return eventConsumed;
	}
		
}
