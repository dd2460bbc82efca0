package com.jalnenex.common.ui.photoview;

/**
 * Another name for OnViewTapListener.
 */
public interface ViewTapListener extends OnViewTapListener {
}
