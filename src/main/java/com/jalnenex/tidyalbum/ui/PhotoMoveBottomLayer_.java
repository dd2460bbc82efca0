/*
 * Binds PhotoMoveBottomLayer's icon container and popup layout and wires its cancel click once
 * inflation finishes. Each constructor registers the layer on its own notifier, and
 * onFinishInflate fires that notifier a single time, which runs onViewChanged against this layer's
 * children.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.myalbums.cn.R;

public final class PhotoMoveBottomLayer_ extends PhotoMoveBottomLayer implements OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Guards onFinishInflate so fields are bound and the listener attached only on the first call.
     */
    private boolean injected = false;

    public PhotoMoveBottomLayer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectFields();
    }

    public PhotoMoveBottomLayer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectFields();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Binding happens before super.onFinishInflate, so the fields are set when any base
            // handling runs.
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectFields() {
        // This layer's notifier is current only for the registration, which keeps the listener off
        // whatever notifier was current; that one is restored for the code creating this view.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        iconContainer = (ViewGroup) holder.findViewById(R.id.moveIconContainer);
        popupLayout = (LinearLayout) holder.findViewById(R.id.layout_popup_movelayer);
        View view = holder.findViewById(R.id.layout_popup_move);
        // The cancel listener is attached only if the layout has that id.
        if (view!=null) {
            view.setOnClickListener(new PhotoMoveCancelClickListener(this));
        }
    }

}
