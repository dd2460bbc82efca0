/*
 * Binds Popup's box and cancel control after inflation. Each constructor registers the popup on
 * its own notifier, and the first onFinishInflate fires it so onViewChanged assigns popupBox and
 * attaches the hide listener before the base handling runs.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.myalbums.cn.R;

public final class Popup_ extends Popup implements OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Guards against binding twice if onFinishInflate is called again.
     */
    private boolean injected = false;

    public Popup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectFields();
    }

    public Popup_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectFields();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectFields() {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration happens while this popup's notifier is current, so the listener lands on
        // it; the previous notifier is then restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        popupBox = (ViewGroup) holder.findViewById(R.id.layout_popup_box);
        View view = holder.findViewById(R.id.layout_popup_cancel);
        // Without a cancel view in the layout, no listener is added.
        if (view!=null) {
            view.setOnClickListener(new PopupHideClickListener(this));
        }
    }
}
