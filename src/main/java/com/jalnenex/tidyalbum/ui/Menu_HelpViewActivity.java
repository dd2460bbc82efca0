/*
 * Shows one help page chosen by a category code and a title code. It sets the category and title
 * texts from HelpMenuResources and reveals the section whose view id is built from the two codes.
 * The page also offers feedback and greeting emails, a rating link whose target depends on the
 * store check, and a fade helper. Each onStart relaunches the albums screen when AlbumDataManager
 * reports a pending sync, and back closes the page with a slide-down exit.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.CollabSupport;
import com.jalnenex.tidyalbum.util.HelpMenuResources;
import com.myalbums.cn.R;

public class Menu_HelpViewActivity extends MenuBaseActivity {
	/**
	 * Boxed code from the launching intent, as is categoryCode below. setUpContent uses both, so
	 * both must be read before the content view is set.
	 */
	Integer titleCode;
	
	Integer categoryCode;
	
	BounceScrollView scroller;
	
	RelativeLayout shadowLine;

	RelativeLayout topMenu;
	
	TextView titleText;

	TextView categoryText;
	
	/**
	 * Set from the intent; it picks which album launch checkAndOpenAlbums makes.
	 */
	boolean fromAlbums;

	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
	}
	
	/**
	 * Needs categoryText, titleText and scroller bound and both codes set. Menu_HelpViewActivity_
	 * calls it at the end of its view binding, after the extras are read.
	 */
	void setUpContent() {
		Log.d("HELPDBG", "CODE : " + categoryCode + ", " + titleCode);
		
		categoryText.setText(HelpMenuResources.getMenuTitleId(categoryCode));
		titleText.setText(HelpMenuResources.getMenuItemId(categoryCode, titleCode));
		
		Log.d("HELPDBG", "HelpUtil.getCategory(categoryCode) : " + HelpMenuResources.getMenuTitleId(categoryCode));
		Log.d("HELPDBG", "HelpUtil.getTitle(categoryCode, titleCode) : " + HelpMenuResources.getMenuItemId(categoryCode, titleCode));
		
		// show the help section whose id is "help" + category + title
		String rscTitle = "help" + categoryCode + titleCode;
        // The concatenation is text, left to right, so category 3 and title 1 give "help31", not a
        // sum. getIdentifier returns 0 when no id has that name, and the findViewById result is
        // used unchecked, so every code pair sent here needs a matching view in the layout.
        int resID = getResources().getIdentifier(rscTitle, "id", getPackageName());
        findViewById(resID).setVisibility(View.VISIBLE);
        
        this.scroller.setOnTouchListener(new HelpViewScrollTouchListener(this));
    	this.scroller.setBounceScrollViewListener(new HelpViewOverScrollListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-checks on every start, so a sync that became pending while the page was open still
		// redirects to the albums screen.
		checkAndOpenAlbums();
	}
	
	/**
	 * Nothing happens unless needsSync is true. Then fromAlbums true reopens the albums screen
	 * with progress, and false starts it with roll-untidy; both use CLEAR_TOP to close the
	 * activities above it.
	 */
	void checkAndOpenAlbums() {
		if (AlbumDataManager.getInstance().needsSync()) {
			if (fromAlbums) {
				openAlbumsAsExisting();
			} else {
				openAlbumsAsNew();
			}
		}
	}

	void openAlbumsAsNew() {
		AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}

	void openAlbumsAsExisting() {
		AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
	}

	void showHelpInfo() {
		PhotoSharer.shareText(this);
	}
	
	/**
	 * The slide-down exit mirrors the slide-up entry the help menu uses when it opens this page.
	 */
	public void closeHelpView() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
	}
	
	public void callEmailForm(View v) {
		// The tag must be non-null. For example, tag "Bug" gives "[Bug] Tidy " followed by
		// getVersionName().
		String sendSubject = "[" + v.getTag().toString() + "] Tidy " + AlbumDataManager.getInstance().getVersionName();
		
		sendEmail(sendSubject, "support@gallerytool.example");
	}
	
	/**
	 * Uses a fixed greeting subject and address; the body gets the same device lines as the other
	 * emails.
	 */
	public void callHelloTeamTidy(View v) {
		sendEmail("Hello!", "hello@gallerytool.example");
	}
	
	public void rateTidy(View v) {
		// The store branch sends its product URI as a byte array. The other branch does nothing
		// when no app handles the market link.
		if (CollabSupport.isSktStore(mContext)) {
			Intent intent = new Intent();
			// SINGLE_TOP avoids stacking a second copy of the target activity when it is already
			// on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040",
					"com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");

			intent.putExtra("com.skt.skaf.COL.URI",
					"PRODUCT_VIEW/PRODUCT_ID/0".getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=APP_PACKAGE_ID"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("HELPDBG", "No app handles the market link", e);
			}
		}
	}
	
	/**
	 * Blocks toggleFade from starting another fade while set; this class only sets it to true.
	 */
	boolean isRunning = false;
	/**
	 * Runs only when the fade changes state: toggle true on a GONE view, or toggle false on a
	 * VISIBLE view. An INVISIBLE view matches neither. The 100 ms here overrides the resource's
	 * duration, and finalVisibility is handed to HelpViewAnimationEndListener.
	 */
	final void toggleFade(View tagetView, boolean toggle, int finalVisibility) {
		if (((tagetView.getVisibility() == View.VISIBLE) && !toggle)
				|| (tagetView.getVisibility() == View.GONE) && toggle) {
			if (!isRunning) {
				isRunning = true;
				Animation addAnim = AnimationUtils.loadAnimation(mContext, toggle ? R.anim.fade_in : R.anim.fade_out);
				addAnim.setDuration(100);
				addAnim.setFillAfter(false);
				addAnim.setAnimationListener(new HelpViewAnimationEndListener(this, tagetView, finalVisibility));
				tagetView.startAnimation(addAnim);
			}
		}
	}
	
	/**
	 * Shared by both email buttons; only the address and subject differ. The body holds three
	 * blank lines and then OS release, device model and app version, and message/rfc822 narrows
	 * the chooser to email-capable apps.
	 */
	private void sendEmail(String subject, String sendAddress) {
		String tidyVersion = AlbumDataManager.getInstance().getVersionName();

		String osInfo = "OS:Android " + android.os.Build.VERSION.RELEASE;
		String deviceInfo = "Device:" + android.os.Build.MODEL;
		String versionInfo = "Tidy v." + tidyVersion;

		String selectMail = getResources().getString(R.string.mail_select).toString();

		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { sendAddress });
		email.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + osInfo + "\n" + deviceInfo + "\n" + versionInfo);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, selectMail));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back is consumed and closes through closeHelpView so the slide-down exit is used; other
		// keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			closeHelpView();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
