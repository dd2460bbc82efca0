/*
 * Binds PhotoShareBottomLayer's popup layer and function row, wires the cancel click, and moves
 * show and setFunctionLayoutVisible onto the main thread. Constructors register the layer on its
 * own notifier, and the first onFinishInflate fires it so onViewChanged binds the fields before
 * the base handling runs.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.myalbums.cn.R;

public final class PhotoShareBottomLayer_ extends PhotoShareBottomLayer implements OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Main-looper handler; posted work runs on the UI thread after the current message, so the two
     * overrides may be called from any thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables to reach the base implementations.
    static void invokeSuperSetFunctionLayoutVisible(PhotoShareBottomLayer_ target, boolean visible) {
        target.superSetFunctionLayoutVisible(visible);
    }

    private void superSetFunctionLayoutVisible(boolean visible) {
        super.setFunctionLayoutVisible(visible);
    }

    static void invokeSuperShow(PhotoShareBottomLayer_ target) {
        target.superShow();
    }

    private void superShow() {
        super.show();
    }

    /**
     * Guards onFinishInflate so binding and listener setup happen only on the first call.
     */
    private boolean injected = false;

    public PhotoShareBottomLayer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectFields();
    }

    public PhotoShareBottomLayer_(Context context, AttributeSet attrs, int defStyle) {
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
        // The layer's notifier is current only during registration, then the previous one is
        // restored for the caller.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        popupLayer = (ViewGroup) holder.findViewById(R.id.layout_popup_sharelayer);
        functionLayout = (LinearLayout) holder.findViewById(R.id.layout_photo_function);
        View view = holder.findViewById(R.id.layout_popup_share);
        if (view!=null) {
            view.setOnClickListener(new PhotoShareCancelClickListener(this));
        }
    }

    // Runs the base implementation on the main thread.
    @Override
    public void setFunctionLayoutVisible(final boolean visible) {
        // Deferred even on the main thread: a caller that checks the row right after this returns
        // still sees the old state.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoShareBottomLayer_.super.setFunctionLayoutVisible(visible);
            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void show() {
        // show runs after the current message while hide is not deferred, so a hide issued in the
        // same message as show runs first and does nothing if the panel is not yet visible.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoShareBottomLayer_.super.show();
            }
        });
    }

}
