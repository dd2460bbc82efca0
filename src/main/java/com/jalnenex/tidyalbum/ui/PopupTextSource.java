/*
 * Supplies a popup's text on demand through one no-argument method.
 */
package com.jalnenex.tidyalbum.ui;

interface PopupTextSource
{

	String text();

}
