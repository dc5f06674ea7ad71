/*
 * Decides whether the display is small, meaning 500 or fewer pixels tall, and allows animations
 * only on screens that are not small.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils
{

	public static boolean isSmallScreen(Context context)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		boolean bSmallScreen = false;

		if (context != null)
		{
			// An Activity reads its window's display metrics, while other contexts fall back to
			// their resources' metrics.
			if (context instanceof Activity)
			{
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			}
			else
			{
				Resources resources = context.getResources();
				displayMetrics = new DisplayMetrics();

				if (resources != null)
				{
					displayMetrics = resources.getDisplayMetrics();
				}
			}
		}
		
		// A null context yields false, so canShowAnimation(null) returns true.
		if (context != null && displayMetrics != null)
		{
			// Example: a 480-pixel-tall display is small, and an 800-pixel one is not.
			bSmallScreen = displayMetrics.heightPixels <= 500;
		}
		
		return bSmallScreen;
	}

	/**
	 * Animations are shown unless the screen is small.
	 */
	public static boolean canShowAnimation(Activity activity)
	{
		return !isSmallScreen(activity);
	}
}
