package com.jalnenex.common.ui.photoview;

/**
 * Another name for OnScaleChangeListener.
 */
public interface ScaleChangeListener extends OnScaleChangeListener {
}
