/*
 * Binds the two swipe icon views of RollUntidyCardContainer after inflation. Each constructor
 * registers this view with its own notifier, briefly swapping it in as the current one.
 * onFinishInflate then fires onViewChanged once, which looks up albumIcon and archivedIcon. The
 * inherited swipe methods need both fields, so they must not run before inflation finishes.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.myalbums.cn.R;

public final class RollUntidyCardContainer_
    extends RollUntidyCardContainer
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public RollUntidyCardContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public RollUntidyCardContainer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the icons are bound only once, even if onFinishInflate is called
        // again.
        if (!inflated) {
            inflated = true;
            // The method reference serves as the HasViews provider, so the lookups search this
            // container's own children.
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // The swap makes registerOnViewChangedListener add this view to its own notifier;
        // restoring the previous notifier afterwards keeps any enclosing registration going to its
        // owner.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        archivedIcon = ((ImageView) provider.findViewById(R.id.rollCardArchivedIcon));
        albumIcon = ((ImageView) provider.findViewById(R.id.rollCardAlbumIcon));
    }

}
