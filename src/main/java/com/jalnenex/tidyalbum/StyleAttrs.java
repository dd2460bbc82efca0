/*
 * Holds styleable attribute id arrays together with each attribute's position inside its array.
 * For example, IconAndText_text = 0 selects the first entry of IconAndText when styled values are
 * read by index.
 */
package com.jalnenex.tidyalbum;

public final class StyleAttrs {
    // Attrs
    public final static int[] FontTextView = {2130771968};
    public final static int FontTextView_customFont = 0;
    public final static int[] IconAndText = {2130771969, 2130771970};
    public final static int IconAndText_imageSrc = 1;
    public final static int IconAndText_text = 0;

}
