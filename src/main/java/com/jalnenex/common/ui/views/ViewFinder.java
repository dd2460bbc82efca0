package com.jalnenex.common.ui.views;

import android.view.View;

/**
 * View lookup and visibility shortcuts. The find methods return the view for the caller to cast.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View find(View parent, int id) {
        return findView(parent, id);
    }

    public static View findChild(View parent, int id) {
        return findView(parent, id);
    }

    public static View findChildView(View parent, int id) {
        return findView(parent, id);
    }

    /**
     * VISIBLE when shown, otherwise GONE; a view that a layer has removed (null) is left alone.
     */
    public static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setShown(view, visible);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
