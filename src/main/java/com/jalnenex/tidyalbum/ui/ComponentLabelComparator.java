/*
 * Orders ChooserTargets by label with a locale-aware Collator, so accents and case sort as the
 * default locale expects. Labels are reloaded from the package manager on each comparison, falling
 * back to the target's stored label when that returns null. Passing anything other than a
 * ChooserTarget throws ClassCastException.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.Comparator;

class ComponentLabelComparator implements Comparator {
	private final Collator collator = Collator.getInstance();

	private PackageManager packageManager;

	public ComponentLabelComparator(final PackageManager packageManager) {
		this.packageManager = packageManager;
	}

	@Override
	public int compare(final Object lhsObj, final Object rhsObj) {
		return compareLabels((ChooserTarget) lhsObj, (ChooserTarget) rhsObj);
	}

	public final int compareLabels(final ChooserTarget lhs, final ChooserTarget rhs) {
		CharSequence sa = lhs.resolveInfo.loadLabel(packageManager);
		if (sa == null)
			sa = lhs.label;
		CharSequence sb = rhs.resolveInfo.loadLabel(packageManager);
		if (sb == null)
			sb = rhs.label;

		return collator.compare(sa.toString(), sb.toString());
	}
}
