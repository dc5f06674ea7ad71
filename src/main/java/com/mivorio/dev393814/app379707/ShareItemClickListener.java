/*
 * Starts the activity that the share history picks for the chosen menu item's id, launching it
 * from the provider's activity.
 */
package com.mivorio.dev393814.app379707;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Starts the chosen share intent when the user selects a menu item.
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
  ShareItemClickListener(ShareActionProvider provider) {
    this.provider = provider;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    Intent launchIntent = ShareIntentFactory
        .get(this.provider.activity, this.provider.shareHistory).chooseActivity(item.getItemId());
    // When no intent is returned nothing starts, yet the click is still reported as handled by
    // returning true.
    if (launchIntent != null) {
      this.provider.activity.startActivity(launchIntent);
    }

    return true;
  }

  final ShareActionProvider provider;
}
