package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;

/**
 * Hooks given an activity and a parent view to fill.
 */
public interface ActivityViewHook
{
	void resetFallbackIndex();
	void getNextFallbackNetwork(Activity activity, View parent);
}
