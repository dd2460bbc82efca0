/*
 * Backs a chooser list built only from the explicit initialIntents. Each intent is resolved to an
 * activity, wrapped with its label in a ChooserTarget, and sorted by label. Row positions then
 * index targets both for display and for launch, where intentForPosition turns a row into an
 * explicit intent for that activity. Each target's icon is loaded the first time its row is bound
 * and is then kept on the target.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ChooserListAdapter extends BaseAdapter {
	final ChooserActivity chooser;

	private final LayoutInflater inflater;

	private final Intent baseIntent;

	private List<ChooserTarget> targets;

	public ChooserListAdapter(final ChooserActivity chooser, final Context context,
							  final Intent intent, final Intent[] initialIntents) {
		this.chooser = chooser;
		// A copy with its component cleared serves as the fallback launch intent for any target
		// that carries none.
		baseIntent = new Intent(intent);
		baseIntent.setComponent(null);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		targets = new ArrayList<ChooserTarget>();
		if (initialIntents != null) {
			for (int i = 0; i < initialIntents.length; i++) {
				final Intent ii = initialIntents[i];
				if (ii == null) {
					continue;
				}
				ActivityInfo ai = ii.resolveActivityInfo(chooser
						.getPackageManager(), 0);
				// Intents that resolve to no activity are logged and left out, so targets can be
				// shorter than initialIntents.
				if (ai == null) {
					Log.w("ChooserActivity", "No activity found for " + ii);
					continue;
				}
				final ResolveInfo ri = new ResolveInfo();
				ri.activityInfo = ai;
				// A LabeledIntent's own label and icon are copied into the ResolveInfo, so
				// loadLabel and loadIcon use them instead of the activity's.
				if (ii instanceof LabeledIntent) {
					final LabeledIntent li = (LabeledIntent) ii;
					ri.resolvePackageName = li.getSourcePackage();
					ri.labelRes = li.getLabelResource();
					ri.nonLocalizedLabel = li.getNonLocalizedLabel();
					ri.icon = li.getIconResource();
				}
				final ChooserTarget target = new ChooserTarget(this.chooser, ri, ri
						.loadLabel(this.chooser.getPackageManager()), ii);
				targets.add(target);
			}
		}
		if (targets.size() > 1) {
			Collections.sort(targets, new ComponentLabelComparator(this.chooser.packageManager));
		}
	}

	public ResolveInfo getResolveInfo(final int pos) {
		return targets == null ? null : targets.get(pos).resolveInfo;
	}

	public Intent intentForPosition(final int position) {
		Intent intent = null;
		if (targets != null) {
			final ChooserTarget target = targets.get(position);
			intent = new Intent(target.intent != null ? target.intent : baseIntent);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			final ActivityInfo ai = target.resolveInfo.activityInfo;
			// Setting the component makes the intent explicit, so exactly the row's activity is
			// started.
			intent.setComponent(new ComponentName(ai.applicationInfo.packageName,
					ai.name));
		}
		return intent;
	}

	@Override
	public int getCount() {
		return targets != null ? targets.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		// Items are plain positions; callers fetch a row's data through getResolveInfo or
		// intentForPosition.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		// Recycled rows are rebound rather than inflated again.
		if (view == null) {
			view = inflater
					.inflate(R.layout.photosender_list_item, parent, false);
		}
		final ChooserTarget target = targets.get(position);
		bindView(view, target);
		return view;
	}

	private final void bindView(final View view, final ChooserTarget target) {
		final TextView text = (TextView) view.findViewById(R.id.text1);
		final ImageView icon = (ImageView) view.findViewById(R.id.icon);
		text.setText(target.label);
		// Icon loading is put off until the row is first displayed and is then cached on the
		// target, so scrolling back doesn't reload it.
		if (target.icon == null) {
			target.icon = target.resolveInfo.loadIcon(chooser.packageManager);
		}
		icon.setImageDrawable(target.icon);
	}

}
