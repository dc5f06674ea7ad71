/*
 * An AdNetwork that never shows anything: it reports not ready, and show and populateView return
 * false without touching the activity or views.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledPanel extends AdNetwork
{
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final int getLayoutId()
	{
		// Zero is never a valid resource id, so no layout is named.
		return 0;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup parent, AdConfig config)
	{
		return false;
	}

	@Override
	protected final boolean populateView(Activity activity, View view)
	{
		return false;
	}
}
