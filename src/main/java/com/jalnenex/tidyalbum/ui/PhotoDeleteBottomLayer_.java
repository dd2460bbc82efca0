/*
 * Fills in the delete layer's popupLayer field and click handler once its layout has been
 * inflated. The constructors register this view with a private notifier, and onFinishInflate fires
 * that notifier a single time, which calls onViewChanged with a finder backed by this view's
 * findViewById.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.myalbums.cn.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoDeleteBottomLayer_ extends PhotoDeleteBottomLayer implements OnViewChangedListener
{

    private boolean viewsInjected;
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    public PhotoDeleteBottomLayer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public PhotoDeleteBottomLayer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps injection to one run even if onFinishInflate is called again; it runs
        // before super.onFinishInflate so popupLayer is set first.
        if (!viewsInjected) {
            viewsInjected = true;
            contextHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // The swap makes contextHolder current just for the registration, then restores the
        // notifier that was current before.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(contextHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        popupLayer = ((ViewGroup) finder.findViewById(R.id.layout_popup_deletelayer));
        View deleteBtnLayer = finder.findViewById(R.id.layout_popup_delete);
        if (deleteBtnLayer != null) {
            // The click listener is attached only when layout_popup_delete exists in the inflated
            // layout; popupLayer is assigned either way and may be null.
            deleteBtnLayer.setOnClickListener(new CancelClickListener(this));
        }
    }
}
