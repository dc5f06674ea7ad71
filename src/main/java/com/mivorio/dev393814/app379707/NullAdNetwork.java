/*
 * Ad network that never displays anything: it gives layout id 0, and readiness, view population
 * and show all return false.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdNetwork extends AdNetwork {

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean populateView(Activity activity, View adView) {
		return false;
	}

	@Override
	public boolean show(Activity activity, ViewGroup view, AdConfig config) {
		return false;
	}
}
