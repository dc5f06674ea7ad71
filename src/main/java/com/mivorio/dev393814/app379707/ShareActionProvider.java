package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * A Share action whose submenu lists the targets for its share intent; an item's id is the
 * target's index in ShareIntentFactory.
 */
public class ShareActionProvider extends ActionProvider {

	final Context activity;
	String shareHistory = "share_history.xml";
	VisibilityCheck visibilityCheck;
	private Intent shareIntent;

	public ShareActionProvider(Context context) {
		super(context);
		this.activity = context;
	}

	void setShareIntent(Intent intent) {
		this.shareIntent = intent;
	}

	@Override
	public View onCreateActionView() {
		// No custom view: the item opens its submenu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		subMenu.clear();
		ShareIntentFactory factory = ShareIntentFactory.get(activity, shareHistory);
		factory.setIntent(shareIntent);
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> activities = factory.getActivities();
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = activities.get(i);
			subMenu.add(0, i, i, info.loadLabel(pm))
				.setIcon(info.loadIcon(pm))
				.setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
