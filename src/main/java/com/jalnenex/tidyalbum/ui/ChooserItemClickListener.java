/*
 * Item click listener that passes the tapped row's position to the chooser's launchIntent, so
 * positions must match the chooser's adapter order.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AdapterView;

class ChooserItemClickListener implements AdapterView.OnItemClickListener {
	final ChooserActivity chooser;

	ChooserItemClickListener(final ChooserActivity chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
		chooser.launchIntent(position);
	}
}
