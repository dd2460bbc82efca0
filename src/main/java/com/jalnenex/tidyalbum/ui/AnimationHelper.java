/*
 * Static animation helpers built on two systems. View Animations loaded from XML resources handle
 * bounces and fades, and nineoldandroids property animators handle vertical slides and height
 * changes. Fades never keep their end state, so the show, hide and gone variants attach a listener
 * that sets the final visibility when the fade ends. The Default variants fix the fade duration at
 * 400 ms or drop the slide delay.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.myalbums.cn.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class AnimationHelper {

	public static void bounceItem(final View v,
			final AnimationListener animationListener) {
		final Animation bounce = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.item_bounce_squeeze);
		if (animationListener != null)
			bounce.setAnimationListener(animationListener);
		v.startAnimation(bounce);
	}

	public static void bounceThumb(final View v,
			final AnimationListener animationListener) {
		bounceThumbTimed(v, 0, animationListener);
	}

	public static void bounceThumbTimed(final View v, final long duration,
			final AnimationListener animationListener) {
		final Animation bounce = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.thumb_bounce_squeeze);
		// A duration of 0 or less keeps the one defined in the resource; bounceThumb relies on
		// this by passing 0.
		if (duration > 0)
			bounce.setDuration(duration);
		if (animationListener != null)
			bounce.setAnimationListener(animationListener);
		v.startAnimation(bounce);
	}

	public static void fadeIn(final Context context, final View view,
			final long duration, final AnimationListener animationListener) {
		final Animation fadeIn = AnimationUtils.loadAnimation(context,
				R.anim.fade_in);
		fadeIn.setDuration(duration);
		// Without fill-after, the view returns to its own alpha when the fade ends, which is why
		// the end listeners set its visibility.
		fadeIn.setFillAfter(false);
		fadeIn.setAnimationListener(animationListener);
		view.startAnimation(fadeIn);
	}

	public static void fadeInAndShow(final Context context, final View view,
			final long duration) {
		fadeIn(context, view, duration, new VisibleOnAnimationEnd(view));
	}

	public static void fadeInDefault(final Context context, final View view) {
		// 400 ms is the duration shared by every Default fade helper.
		fadeInAndShow(context, view, 400);
	}

	public static void fadeOut(final Context context, final View view,
			final long duration, final AnimationListener animationListener) {
		final Animation fadeOut = AnimationUtils.loadAnimation(context,
				R.anim.fade_out);
		fadeOut.setDuration(duration);
		fadeOut.setFillAfter(false);
		fadeOut.setAnimationListener(animationListener);
		view.startAnimation(fadeOut);
	}

	public static void fadeOutAndHide(final Context context, final View view,
			final long duration) {
		// INVISIBLE keeps the view's layout space, unlike fadeOutAndGone, which sets GONE.
		fadeOut(context, view, duration, new InvisibleOnAnimationEnd(view));
	}

	public static void fadeOutDefault(final Context context, final View view) {
		fadeOutAndHide(context, view, 400);
	}

	public static void fadeOutAndGone(final Context context, final View view,
			final long duration) {
		fadeOut(context, view, duration, new GoneOnAnimationEnd(view));
	}

	public static void fadeOutGoneDefault(final Context context, final View view) {
		fadeOutAndGone(context, view, 400);
	}

	public static void slideToZeroDefault(final Context context, final View view) {
		slideToZero(context, view, false);
	}

	public static void slideToZero(final Context context, final View view,
			boolean hasHeader) {

		// With a header the slide waits 500 ms; otherwise it starts at once. Either way it lasts
		// 200 ms.
		long x = hasHeader ? 500 : 0;
		ViewPropertyAnimator.animate(view).translationY(0).setStartDelay(x)
				.setDuration(200).start();
	}

	public static void slideToZeroDelayedDefault(final Context context,
			final View view) {
		slideToZeroDelayed(context, view, false);
	}

	public static void slideToZeroDelayed(final Context context, final View v,
			boolean hasHeader) {
		long x = hasHeader ? 500 : 0;
		ViewPropertyAnimator.animate(v).translationY(0).setStartDelay(x)
				.setDuration(200).start();
	}

	public static void slideOutUp(final Context context, final View v) {
		// Moves the view up by its own current height, for example to -120 for a 120-pixel view. A
		// view not yet laid out has height 0 and doesn't move.
		ViewPropertyAnimator.animate(v).translationY(-1 * v.getHeight()).setDuration(200).start();
	}

	public static void slideOutDown(final Context context, final View v) {
		ViewPropertyAnimator.animate(v).translationY(v.getHeight()).setDuration(200).start();
	}

	// Animate height
	public static ValueAnimator animateHeight(final View v, int start, int end, long duration) {
		// The animator is returned unstarted, so the caller must call start().
		final ValueAnimator h = ValueAnimator.ofInt(start, end);
		h.setDuration(duration);
		h.addUpdateListener(new AnimatedHeightUpdater(v));
		return h;
	}

}
