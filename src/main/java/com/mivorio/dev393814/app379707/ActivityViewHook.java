package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;

/**
 * Hooks given an activity and a parent view to fill. Declaring isReady is left to implementations.
 */
public interface ActivityViewHook
{
	void isReady();
	void populateView(Activity activity, View parent);
}
