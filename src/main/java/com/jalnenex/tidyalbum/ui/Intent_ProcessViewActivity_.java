/*
 * Adds view binding and thread dispatch to the pager activity. onCreate makes its own
 * OnViewChangedNotifier current while the base onCreate runs, then sets the layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged to bind views, attach
 * the info click listener and call initialize. showPage moves work to BackgroundExecutor and
 * applyPageBitmap posts to the main thread, so a bitmap loaded off the UI thread is shown on it.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myalbums.cn.R;

public final class Intent_ProcessViewActivity_
    extends Intent_ProcessViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // lets the background task reach the superclass implementation
    static void callSuperShowPage(Intent_ProcessViewActivity_ activity, int index, boolean animate) {
        activity.superShowPage(index, animate);
    }

    // lets the UI-thread runnable reach the superclass implementation
    static void callSuperApplyPageBitmap(Intent_ProcessViewActivity_ activity, String fileURL, Bitmap bitmap) {
        activity.superApplyPageBitmap(fileURL, bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindHelper registers with whichever notifier is current, so viewInjector must be swapped
        // in first; the previous one is restored afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after the restore; setContentView notifies the viewInjector field directly, which
        // still triggers onViewChanged and thus initialize.
        setContentView(R.layout.intent_processviewactivity);
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Bound before initialize, since loadFromIntent finds the pager and clearScaledImage reads
        // scaledImageView.
        scaledImageView = ((ImageView) finder.findViewById(R.id.scaledImage));
        editTopLayer = ((RelativeLayout) finder.findViewById(R.id.editTopLayer));
        {
            View view = finder.findViewById(R.id.photoInfo);
            if (view!= null) {
                view.setOnClickListener(new PhotoViewClickListener(this));
            }
        }
        initialize();
    }

    @Override
    public void applyPageBitmap(final String fileURL, final Bitmap bitmap) {
        // The base showPage's call to applyPageBitmap dispatches here, so display happens on the
        // UI thread even though loading did not.
        mainHandler.post(new PhotoViewBitmapRunnable(this, fileURL, bitmap));
    }

    @Override
    public void showPage(final int index, final boolean animate) {
        // Returns at once; the page load runs later on the executor.
        BackgroundExecutor.execute(new PhotoViewDelayedTask(this,"", 0, "", index, animate));
    }

    /**
     * Private bridges to the base versions hidden by the overrides; the static callSuper helpers
     * expose them to other classes in the package.
     */
    private void superShowPage(int index, boolean animate) {
        super.showPage(index, animate);
    }

    private void superApplyPageBitmap(String fileURL, Bitmap bitmap) {
        super.applyPageBitmap(fileURL, bitmap);
    }

}
