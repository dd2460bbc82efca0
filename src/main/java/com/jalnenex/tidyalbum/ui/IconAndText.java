/*
 * A vertical LinearLayout showing a centred square icon above a white label of up to two lines;
 * both child views are built in code. Every constructor calls initViews, which also reads optional
 * text and icon attributes from XML. setText and setImageDrawable let callers change either part
 * afterwards.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.StyleAttrs;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;

public class IconAndText extends LinearLayout {
	
    private ImageView iconView;
    private TextView textView;

    public IconAndText(Context context, AttributeSet attrs) {
        super(context, attrs);
		initViews(context, attrs);
    }
    
    public IconAndText(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
		initViews(context, attrs);
    }
    
    public IconAndText(Context context) {
        super(context);
		initViews(context, null);
    }
    
	private void  initViews(Context context, AttributeSet attributes) {
	    

	    setOrientation(LinearLayout.VERTICAL);

	    // DensityUtil.dpToPx converts dp to pixels: the icon is 50 dp square, the label at most 62
	    // dp wide and the whole view 70 dp wide.
	    int dimension = DensityUtil.dpToPx(50);
	    LayoutParams iconLayout = new LayoutParams(dimension, dimension);
	    iconLayout.gravity = Gravity.CENTER_HORIZONTAL;
	    iconView = new ImageView(context);
	    iconView.setId(R.id.icon);
	    addView(iconView, iconLayout);


	    textView = new TextView(context);
	    textView.setGravity(Gravity.CENTER);
	    textView.setMaxLines(2);
        textView.setMaxWidth(DensityUtil.dpToPx(62));
	    textView.setTextColor(getResources().getColor(R.color.White));
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
	    LayoutParams textLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    textLayout.gravity = Gravity.CENTER_HORIZONTAL;
	    addView(textView, textLayout);
	    
	    setLayoutParams(new LayoutParams(DensityUtil.dpToPx(70), LayoutParams.WRAP_CONTENT));

	    // Attributes are read only when the view comes from XML. Index 0 of StyleAttrs.IconAndText
	    // is the text and index 1 is the drawable; if either is missing, its view is left as it
	    // is. The TypedArray is recycled once both values are read.
	    if (attributes != null) {
	    	TypedArray attrs = context.obtainStyledAttributes(attributes,
	                StyleAttrs.IconAndText);

	    	CharSequence text = attrs.getText(0);
	        Drawable icon = attrs.getDrawable(1);
	        if (icon != null) {
	        	setImageDrawable(icon);
	        }
	        if (text != null) {
	        	setText(text);
	        }

	        attrs.recycle();          
	    }
	}
    
    public final void setText(int textId) {
        textView.setText(getContext().getResources().getText(textId));
    }
    
    public final void setText(CharSequence text) {
    	textView.setText(text);
    }
    
    
    public void setImageDrawable(Drawable icon) {
    	iconView.setImageDrawable(icon);
    }
}
