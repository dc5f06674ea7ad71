package com.mivorio.dev393814.app379707;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {

	private final Handler handler;

	private boolean running;

	private final int startY;
	private final int endY;

	private final Interpolator interpolator;

	private long startTime;
	private int currentY;
	final PullToRefreshBase target;

	public HeaderScrollRunnable(PullToRefreshBase target, Handler handler, int startY, int endY) {
		super();
		this.target = target;
		this.running = true;
		this.startTime = -1;
		this.currentY = -1;
		this.handler = handler;
		this.startY = startY;
		this.endY = endY;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	/**
	 * Clearing the flag also stops a run that is already executing from posting itself again.
	 */
	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {

		/**
		 * Only set startTime if this is the first time we're starting, else
		 * actually calculate the Y delta
		 */
		if (startTime == -1) {
			// The first run only records the start time and does not move the header.
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * Elapsed time over a 190 ms animation, scaled to 0..1000
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
			// Example: 95 ms elapsed gives 500, eased to 0.5; scrolling from 100 to 0 puts the
			// header at 50.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			final int deltaY = Math.round((startY - endY) * interpolator.getInterpolation(normalizedTime / 1000f));

			currentY = startY - deltaY;
			target.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (running && endY != currentY) {
			// Frames repeat every 16 ms. From 190 ms on, the time is clamped to 1000, so currentY
			// reaches endY and posting stops.
			handler.postDelayed(this, 16);
		}
	}
}
