/*
 * Shows the help menu and routes its taps. A tapped row's tag picks a help page to open, a tip
 * title expands or collapses its body with a fade, and other handlers start the tutorial, a
 * feedback email or an outside link. Each onStart asks AlbumDataManager whether a sync is pending.
 * If so, it relaunches the albums screen with CLEAR_TOP, passing a progress flag or a roll-untidy
 * flag depending on fromAlbums. The view fields and fromAlbums are assigned by Menu_HelpActivity_,
 * and back finishes with RESULT_OK and a fade.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.myalbums.cn.R;

/**
 * Help menu screen. Whenever it starts while the album data needs a sync, it hands off to the
 * albums screen.
 */
public class Menu_HelpActivity extends MenuBaseActivity {
	BounceScrollView scroller;

	RelativeLayout topMenuBg;

	RelativeLayout shadowLine;

	RelativeLayout topMenu;
	
	/**
	 * True when this screen was opened from the albums screen. It chooses which album launch
	 * checkAndOpenAlbums makes and is passed on to every help page opened from here. It stays
	 * false when the extra is absent.
	 */
	boolean fromAlbums;

	/**
	 * Set to this activity in onCreate and used as the Context for launches and preference calls.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
	}

	/**
	 * scroller must already be bound, since it is dereferenced here. Both listeners get this
	 * activity so they can call back into it.
	 */
	void setUpScrollListeners() {
		this.scroller.setOnTouchListener(new HelpScrollTouchListener(this));
		this.scroller.setBounceScrollViewListener(new HelpOverScrollListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from a help page or the tutorial, so a sync that
		// became pending in the meantime still redirects to the albums screen.
		checkAndOpenAlbums();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands the whole decor view tree to ViewCleaner once the activity is torn down. System.gc
		// is only a hint to the runtime.
		ViewCleaner.clean(getWindow().getDecorView());
		System.gc();
	}

	/**
	 * Does nothing unless needsSync is true. Then fromAlbums true reopens the albums screen with a
	 * progress indicator, and false starts it with the roll-untidy option. With CLEAR_TOP, an
	 * albums screen already in the task is brought forward and the activities above it are closed.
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

	/**
	 * The fade pair is set right after finish so it replaces the default close transition.
	 */
	public void finishWithResult() {
		setResult(RESULT_OK, null);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void sendFeedback() {
		sendFeedbackEmail();
	}

	/**
	 * Opens the site in whatever app handles ACTION_VIEW for the URL. The two social handlers
	 * below build the same intent with their own URLs.
	 */
	public void websiteCall(View v) {
		Intent goTad = new Intent(Intent.ACTION_VIEW);
		String websiteUrl = "http://gallerytool.example/";
		goTad.setData(Uri.parse(websiteUrl));
		startActivity(goTad);
	}

	public void facebookCall(View v) {
		Intent goTad = new Intent(Intent.ACTION_VIEW);
		String websiteUrl = "http://www.facebook.com/gallerytool";
		goTad.setData(Uri.parse(websiteUrl));
		startActivity(goTad);
	}

	public void twitterCall(View v) {
		Intent goTad = new Intent(Intent.ACTION_VIEW);
		String websiteUrl = "http://www.twitter.com/gallerytool";
		goTad.setData(Uri.parse(websiteUrl));
		startActivity(goTad);
	}

	/**
	 * resetTutorial runs first so the guides are cleared for the tutorial, which starts with data
	 * sync turned off. The fade pair follows start so it applies to this transition.
	 */
	public void openTutorial() {
		resetTutorial();
		TutorialActivity_.createAdapter(mContext).withDataSync(false).start();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	void resetTutorial() {
		PreferenceStore.resetGuides(mContext);
	}

	/**
	 * Reads a two-digit code from the tapped view's tag: tag "31" gives category 3 and title 1,
	 * which become extras of the help page. Only the first two characters are read, so "315" also
	 * gives 3 and 1. The tag must be non-null with digits in its first two places, or toString,
	 * substring or parseInt throws.
	 */
	public void callHelpView(View target) {
		String viewTypeAndTitle = target.getTag().toString();
		String helpCategoryCode = viewTypeAndTitle.substring(0, 1);// first digit: category
		String helpTitleCode = viewTypeAndTitle.substring(1, 2);// second digit: title

		Menu_HelpViewActivity_.intentBuilder(mContext).setFromAlbums(fromAlbums).setCategoryCode(Integer.parseInt(helpCategoryCode)).setTitleCode(
				Integer.parseInt(helpTitleCode)).start();
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	/**
	 * Searches the tapped title's parent for the tip body and its icon. The last LinearLayout
	 * child becomes the body, and the last ImageView inside any RelativeLayout child becomes the
	 * icon. Both must be found, since they are dereferenced without checks. A GONE body gets the
	 * close icon and fades from 0 to 1; any other state gets the open icon and fades from 1 to 0.
	 */
	public void tipsToggle(View titleItem) {
		LinearLayout itemLayout = null;
		ImageView titleImageLayout = null;

		ViewGroup parentLayout = (ViewGroup) titleItem.getParent();
		for (int i = 0; i < parentLayout.getChildCount(); i++) {
			View titleView = parentLayout.getChildAt(i);

			if (titleView instanceof LinearLayout) {
				itemLayout = (LinearLayout) titleView;
			}

			if (titleView instanceof RelativeLayout) {
				ViewGroup titleLayout = (ViewGroup) titleView;

				for (int t = 0; t < titleLayout.getChildCount(); t++) {
					View imageView = titleLayout.getChildAt(t);
					if (imageView instanceof ImageView) {
						titleImageLayout = (ImageView) imageView;
					}
				}
			}

		}

		if (itemLayout.getVisibility() == View.GONE) {
			titleImageLayout.setImageResource(R.drawable.menu_help_btn_close);
			fadeView(itemLayout, 0, 1, View.GONE);

		} else {
			titleImageLayout.setImageResource(R.drawable.menu_help_btn_open);
			fadeView(itemLayout, 1, 0, View.VISIBLE);
		}
	}

	/**
	 * Called with GONE, the view is first made INVISIBLE so it takes its layout space while the
	 * fade runs. The visibility argument goes to HelpFadeAnimationListener together with the view.
	 * setFillAfter(false) means the alpha does not persist after the animation ends.
	 */
	private void fadeView(View view, int fromAlpha, int toAlpha, int visibility) {
		if (visibility == View.GONE) {
			view.setVisibility(View.INVISIBLE);
		}
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(500);
		alpha.setFillAfter(false);
		alpha.setAnimationListener(new HelpFadeAnimationListener(this, visibility, view));
		view.startAnimation(alpha);

	}

	/**
	 * Blocks toggleFade from starting another fade while set. This class only ever sets it to
	 * true.
	 */
	boolean isRunning = false;

	/**
	 * Starts a fade only when it would change state: fading in needs toggle true on a GONE view,
	 * and fading out needs toggle false on a VISIBLE view. An INVISIBLE view matches neither. The
	 * 100 ms set here overrides the duration in the animation resource, and finalVisibility is
	 * passed to HelpHideAnimationListener.
	 */
	final void toggleFade(View tagetView, boolean toggle, int finalVisibility) {
		if (((tagetView.getVisibility() == View.VISIBLE) && !toggle) || (tagetView.getVisibility() == View.GONE) && toggle) {
			if (!isRunning) {
				isRunning = true;
				Animation ani = AnimationUtils.loadAnimation(mContext, toggle ? R.anim.fade_in : R.anim.fade_out);
				ani.setDuration(100);
				ani.setFillAfter(false);
				ani.setAnimationListener(new HelpHideAnimationListener(this, tagetView, finalVisibility));
				tagetView.startAnimation(ani);
			}
		}
	}

	/**
	 * The body starts with three blank lines so the user types above the OS release, device model
	 * and app version lines. The message/rfc822 type narrows the chooser to email-capable apps,
	 * and the chooser title comes from a string resource.
	 */
	private void sendFeedbackEmail() {
		String tidyVersion = AlbumDataManager.getInstance().getVersionName();

		String osInfo = "OS:Android " + android.os.Build.VERSION.RELEASE;
		String deviceInfo = "Device:" + android.os.Build.MODEL;
		String versionInfo = "Tidy v." + tidyVersion;

		String selectMail = getResources().getString(R.string.mail_select).toString();

		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@gallerytool.example" });
		email.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + osInfo + "\n" + deviceInfo + "\n" + versionInfo);
		email.putExtra(Intent.EXTRA_SUBJECT, "[Feedback] Tidy " + tidyVersion);
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, selectMail));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back is consumed (returns true) and closes through finishWithResult instead of the
		// default finish. Every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
