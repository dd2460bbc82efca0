/*
 * Activity that lists the candidates able to handle the intent it was started with, plus any
 * intents passed as EXTRA_INITIAL_INTENTS, using a ChooserListAdapter. setupList builds the list
 * once listView is bound; with exactly one candidate it launches that one at once and closes.
 * launchIntent starts the entry at a position, hands its class name to the shared data source and
 * finishes. The back key and every other exit close through finishChooser with a fade and
 * slide-out transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.os.PatternMatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.myalbums.cn.R;

import java.util.Iterator;
import java.util.Set;

public class ChooserActivity extends Activity {
	
	ListView listView;
	
	private ChooserListAdapter adapter;
	
	PackageManager packageManager;

	/**
	 * listView must already be bound. Any element of EXTRA_INITIAL_INTENTS that is not an Intent
	 * logs a warning and closes the chooser without building the list.
	 */
	void setupList() {
		Intent targetIntent = getIntent();
        Parcelable[] pa = targetIntent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent[] initialIntents = null;
        if (pa != null) {
            initialIntents = new Intent[pa.length];
            for (int i=0; i<pa.length; i++) {
                if (!(pa[i] instanceof Intent)) {
                    Log.w("ChooserActivity",
                            "Initial intent #" + i
                            + " not an Intent: " + pa[i]);
                    finishChooser();
                    return;
                }
                initialIntents[i] = (Intent)pa[i];
            }
        }
		packageManager = getPackageManager();
		
		adapter = new ChooserListAdapter(this, this, targetIntent, initialIntents);
		
		// A single candidate skips the list: it is started directly and the chooser closes.
		if (adapter.getCount() == 1) {
			startActivity(adapter.intentForPosition(0));
			finishChooser();
		}
		else {
			if (adapter.getCount() == 0) {
				
			}
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ChooserItemClickListener(this));
		}
	}

    /**
     * Puts the chosen activity's class name at the top of the stored history.
     */
    void saveHistory(ResolveInfo ri) {
    	Log.d("ChooserActivity", "SAVE HISTORY:" + ri.activityInfo.name);
    	// The chosen activity's class name is the key passed to the singleton data source.
    	AlbumDataSource albumData = AlbumDataManager.getInstance();
    	albumData.removeFromHistory(ri.activityInfo.name);
    }
    	
    final void launchIntent(int which) {
        // The ResolveInfo and the Intent come from the same adapter position, so which must be a
        // valid index into the adapter.
        ResolveInfo ri = adapter.getResolveInfo(which);

	    Intent intent = adapter.intentForPosition(which);
	    IntentFilter filter = new IntentFilter();
	    
	    if (intent.getAction() != null) {
	        filter.addAction(intent.getAction());
	    }
	    Set<String> categories = intent.getCategories();
	    if (categories != null) {
	        for (String cat: categories) {
	            filter.addCategory(cat);
	        }
	    }
	    filter.addCategory(Intent.CATEGORY_DEFAULT);
	    int cat = ri.match&IntentFilter.MATCH_CATEGORY_MASK;
	    Uri data = intent.getData();
	    if (cat == IntentFilter.MATCH_CATEGORY_TYPE) {
	        String mimeType = intent.resolveType(this);
	        if (mimeType != null) {
	            try {
	                filter.addDataType(mimeType);
	            } catch (IntentFilter.MalformedMimeTypeException e) {
	                Log.w("ChooserActivity", e);
	            }
	        }
	    }
	    else if (data != null && data.getScheme() != null) {
	        filter.addDataScheme(data.getScheme());

	        Iterator<IntentFilter.AuthorityEntry> aIt = ri.filter.authoritiesIterator();
	        if (aIt != null) {
	            while (aIt.hasNext()) {
	                IntentFilter.AuthorityEntry a = aIt.next();
	                if (a.match(data) >= 0) {
	                    int port = a.getPort();
	                    filter.addDataAuthority(a.getHost(),
	                            port >= 0 ? Integer.toString(port) : null);
	                    break;
	                }
	            }
	        }
	        Iterator<PatternMatcher> pIt = ri.filter.pathsIterator();
	        if (pIt != null) {
	            String path = data.getPath();
	            while (path != null && pIt.hasNext()) {
	                PatternMatcher p = pIt.next();
	                if (p.match(path)) {
	                    filter.addDataPath(p.getPath(), p.getType());
	                    break;
	                }
	            }
	        }
	    }
	    // History is saved before the activity starts, and the chooser always finishes afterwards.
	    if (intent != null) {
	    	saveHistory(ri);
	    	 startActivity(intent);
		} 
	    
	    finishChooser();
	}
	
	/**
	 * finish() runs first, then the default close animation is replaced with a fade in and a slide
	 * out to the right.
	 */
	public void finishChooser() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_right);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the chooser closes with the same transition as other exits;
		// other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishChooser();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
