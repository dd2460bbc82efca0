/*
 * Decodes the file behind a file URI with Movie, and falls back to ImageView's own URI loading
 * when that decode returns null. onDraw picks the frame from elapsed uptime modulo the movie's
 * duration, scales it to fit, centres it, and invalidates again so the loop keeps running. A
 * GestureDetector gets every touch and reports confirmed single taps.
 */
package com.jalnenex.common.ui.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image at a file:// URI, fitted and centred. A GIF plays in a loop; anything Movie
 * cannot decode is shown as a still image. Single taps go to the tap listener.
 */
public class GifImageView extends ImageView {
    private Movie movie;
    private long movieStart;
    private OnViewTapListener tapListener;
    private final GestureDetector gestureDetector;

    public GifImageView(Context context) {
        super(context);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // getting the rest of the gesture and a tap can be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(GifImageView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setImageUri(String uri) {
        movie = Movie.decodeFile(Uri.parse(uri).getPath());
        // Zero means not started yet; the first onDraw after a load records the real start time.
        movieStart = 0;
        if (movie == null) {
            setImageURI(Uri.parse(uri));
        }
        invalidate();
    }

    public void loadUri(String uri) {
        setImageUri(uri);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Example: a duration of 1000 ms with 2350 ms elapsed gives frame time 350.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        // Example: a 1080x1920 view and a 540x300 movie give scale min(2, 6.4) = 2 and a vertical
        // offset of (1920 - 600) / 2 = 660.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (duration > 0) {
            invalidate();
        }
    }
}
