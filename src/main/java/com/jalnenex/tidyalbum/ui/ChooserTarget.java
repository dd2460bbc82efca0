/*
 * One chooser row: the resolved activity info, the display label, and the intent to launch, plus
 * an icon the adapter fills in when the row is first bound.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ChooserTarget {
	final ChooserActivity chooser;

	Drawable icon;

	ResolveInfo resolveInfo;

	CharSequence label;

	Intent intent;

	ChooserTarget(final ChooserActivity chooser, final ResolveInfo resolveInfo, final CharSequence label, final Intent intent) {
		this.chooser = chooser;
		this.resolveInfo = resolveInfo;
		this.label = label;
		this.intent = intent;
	}

}
