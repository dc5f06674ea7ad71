/*
 * Runnable that moves a view by targetX and targetY over 500 ms with cubic ease-out, posting
 * itself again until done. At the end it pans by any offset that getCenter reports.
 */
package com.mivorio.dev393814.app379707;

import android.graphics.RectF;

final class ScrollAnimator implements Runnable {

    float currentX;
    float currentY;
    final ImageViewTouchBase baseView;
    final float duration = 500.0f;
    final long startTime;
    final float targetX;
    final float targetY;

    ScrollAnimator(ImageViewTouchBase baseView, long startTime, float targetX, float targetY) {
        this.baseView = baseView;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        currentX = 0.0f;
        currentY = 0.0f;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float t = Math.min(duration, now - startTime);
        float x = Easing.easeOutCubic(t, targetX, duration);
        float y = Easing.easeOutCubic(t, targetY, duration);
        // Only the change since the last frame is applied, so the moves add up to the target; an
        // eased x of 60 after 40 moves the view by 20.
        this.baseView.translate(x - currentX, y - currentY);
        currentX = x;
        currentY = y;
        // On the final frame, a non-zero offset from getCenter is applied with panBy, and the
        // runnable is not posted again.
        if (t >= duration) {
            RectF r = baseView.getCenter();
            if (r.left != 0.0f || r.top != 0.0f) {
                baseView.panBy(r.left, r.top);
                return;
            }
            return;
        }
        baseView.handler.post(this);
    }
}
