/*
 * Runnable that zooms a view linearly around a fixed center, starting at startScale and adding
 * scaleDelta for each elapsed millisecond. It posts itself again until the duration has passed.
 */
package com.mivorio.dev393814.app379707;

final class ZoomAnimator implements Runnable {

    final ImageViewTouchBase baseView;
    final float centerX;
    final float centerY;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;

    ZoomAnimator(ImageViewTouchBase baseView, float duration, long startTime, float startScale, float scaleDelta, float centerX, float centerY) {
        this.baseView = baseView;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float deltaTime = Math.min(duration, now - startTime);
        // scaleDelta is a per-millisecond rate, so it must equal the total change divided by the
        // duration; going from 1.0 to 2.0 over 200 ms needs 0.005.
        float scale = startScale + (scaleDelta * deltaTime);
        baseView.zoomTo(scale, centerX, centerY);
        // The frame at which elapsed time reaches the duration is applied, and then the runnable
        // is not posted again.
        if (deltaTime < duration) {
            baseView.handler.post(this);
        }
    }
}
