package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts launch requests on the main thread; a request not yet started can be dropped.
 */
final class ActivityRouter
{
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static LaunchRequest pending;

	static void clear()
	{
		if (pending != null)
			handler.removeCallbacks(pending);
		pending = null;
	}

	static void start(Activity activity, LaunchRequest request)
	{
		pending = request;
		handler.post(request);
	}
}
