/*
 * Works with three matrices. baseMatrix is rebuilt whenever the drawable or the view size changes.
 * zoomMatrix collects pinch, double-tap, drag and setScale changes. applyMatrix multiplies the two
 * into drawMatrix, corrects zoomMatrix so the image stays over the view, and records displayRect.
 * Every touch goes to both detectors. displayRect then drives canScrollHorizontally and is copied
 * into the scale listener's end callback. Single taps go to the tap listener.
 */
package com.jalnenex.common.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and zooms it with a pinch or a double tap, from 1x up
 * to MAX_SCALE; a zoomed image is dragged with one finger. The pager only gets the swipe once the
 * image has reached its edge (canScrollHorizontally).
 */
public class PhotoView extends ImageView {
    /**
     * Upper bound for pinch zoom only; setScale and the double tap do not clamp against it.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the image into the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Rebuilt in every applyMatrix as baseMatrix followed by zoomMatrix, and then handed to
     * ImageView.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * The drawable's bounds mapped through drawMatrix, in view coordinates; it stays current after
     * each applyMatrix.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener tapListener;
    private OnScaleChangeListener scaleListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                notifyScaleBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Example: at scale 2.5 with factor 1.5 the target of 3.75 is clamped to 3, so
                // postScale applies 3 / 2.5 = 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Scaling about the focus point keeps the content under the fingers in place.
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                notifyScaleEnd();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                notifyScaleBegin();
                // This toggles the zoom: from any zoom above 1 it goes back to fit, and at 1 it
                // zooms to 2 around the tap. Because of the reset, any earlier drag is dropped.
                float scale = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomMatrix.reset();
                zoomMatrix.postScale(scale, scale, e.getX(), e.getY());
                applyMatrix();
                notifyScaleEnd();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags only when zoomed in and not mid-pinch. The distances are the previous
                // position minus the current one, so they are negated.
                if (!scaleDetector.isInProgress() && getScale() > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleListener = listener;
    }

    /**
     * Zooms to scale around the view centre; 1 shows the whole image again.
     */
    public void setScale(float scale) {
        zoomMatrix.reset();
        zoomMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /**
     * Scale-x of zoomMatrix, which is the zoom relative to the fitted image. Only uniform scales
     * and translations are posted to it, so that entry holds the full scale.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void notifyScaleBegin() {
        if (scaleListener != null) {
            scaleListener.onScaleBegin(this);
        }
    }

    private void notifyScaleEnd() {
        if (scaleListener != null) {
            // The rect is copied so that later applyMatrix calls do not change what the listener
            // holds.
            scaleListener.onScaleEnd(this, getHeight(), getWidth(), new RectF(displayRect));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new frame size changes the fit, so the base is rebuilt after every layout.
        updateBaseMatrix();
        return changed;
    }

    private void updateBaseMatrix() {
        // Fields are still null while the ImageView constructor runs.
        if (baseMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        baseMatrix.reset();
        // With no drawable, or one without an intrinsic size, baseMatrix stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image over the view: a side smaller than the view is centred, a larger one
     * may not leave a gap at either edge.
     */
    private void applyMatrix() {
        // Pass 0 measures the image and adds the correction to zoomMatrix. Pass 1 rebuilds
        // drawMatrix and displayRect with that correction, so both match what is drawn.
        for (int pass = 0; pass < 2; pass++) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            Drawable d = getDrawable();
            displayRect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            if (pass == 0) {
                zoomMatrix.postTranslate(offset(displayRect.left, displayRect.right, getWidth()),
                        offset(displayRect.top, displayRect.bottom, getHeight()));
            }
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Example on width 1000: span 100..700 is smaller and gets 200 - 100 = 100, which centres it
     * at 200..800. Span 50..1550 gets -50. Span -700..800 gets 1000 - 800 = 200. Span -300..1200
     * needs 0.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The half-pixel tolerance keeps float rounding at an exact edge from blocking the pager's
        // swipe.
        return direction < 0 ? displayRect.left < -0.5f : displayRect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 && getParent() != null) {
            // Keeps the pager from taking a pinch for a swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector runs first, so isInProgress is already current when onScroll checks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps every event of a gesture it started.
        return true;
    }
}
