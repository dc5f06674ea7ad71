package com.mivorio.dev393814.app379707;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share targets for one history name, most recently chosen first. Histories live in memory only.
 */
final class ShareIntentFactory {

	private static final Map<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

	private final Context context;
	// Flattened component names, most recent first.
	private final List<String> history = new ArrayList<String>();
	private Intent intent;

	private ShareIntentFactory(Context context) {
		this.context = context;
	}

	static ShareIntentFactory get(Context context, String historyName) {
		synchronized (factories) {
			ShareIntentFactory factory = factories.get(historyName);
			if (factory == null) {
				factory = new ShareIntentFactory(context.getApplicationContext());
				factories.put(historyName, factory);
			}
			return factory;
		}
	}

	void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * The activities that take the intent; chosen ones first by recency, the rest in
	 * PackageManager order. Empty while there is no intent.
	 */
	List<ResolveInfo> getActivities() {
		if (intent == null) {
			return new ArrayList<ResolveInfo>();
		}
		List<ResolveInfo> activities = new ArrayList<ResolveInfo>(context.getPackageManager().queryIntentActivities(intent, 0));
		activities.sort((a, b) -> Integer.compare(rank(a), rank(b)));
		return activities;
	}

	private int rank(ResolveInfo info) {
		int index = history.indexOf(componentOf(info).flattenToString());
		return index < 0 ? Integer.MAX_VALUE : index;
	}

	private static ComponentName componentOf(ResolveInfo info) {
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	/**
	 * The intent aimed at the target at index, recorded as the latest choice; null when there is
	 * no such target.
	 */
	Intent chooseActivity(int index) {
		List<ResolveInfo> activities = getActivities();
		if (index < 0 || index >= activities.size()) {
			return null;
		}
		ComponentName component = componentOf(activities.get(index));
		history.remove(component.flattenToString());
		history.add(0, component.flattenToString());
		Intent chosen = new Intent(intent);
		chosen.setComponent(component);
		return chosen;
	}
}
