/*
 * Turns gestures on an ImageViewTouch into zoom, pan, fling and click actions. It writes zoomLevel
 * back, so double-tap and pinch zoom share one stored level. Single-finger scrolls and flings are
 * ignored while a pinch is in progress.
 */
package com.mivorio.dev393814.app379707;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touchView;

    ImageViewGestureListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        float currentScale = touchView.getScale();
        // The next level comes from computeZoom on the current scale, then is clamped between 0.9
        // and the maximum; a result of 0.5 with a maximum of 3 becomes 0.9.
        float result = touchView.computeZoom(currentScale, touchView.getMaxZoom());
        result = Math.min(touchView.getMaxZoom(), Math.max(result, 0.9f));
        touchView.zoomLevel = result;
        touchView.zoomAnimated(result, event.getX(), event.getY(), 200.0f);
        touchView.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent e2, float velocityX, float velocityY) {
        if (motionEvent.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
            if (touchView.scaleDetector.isInProgress()) {
                return false;
            }
            // Velocities are divided by 3 before flinging, so 900 px/s becomes 300.
            touchView.flingBy(velocityX / 3.0f, velocityY / 3.0f);
            touchView.invalidate();
            return super.onFling(motionEvent, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        // A long press that arrives during a pinch is ignored.
        if (!touchView.isScaling) {
            touchView.performLongClick();
            ImageViewTouch.clearTouchState();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float distanceX, float distanceY) {
        if (motionEvent != null && e2 != null) {
            if (motionEvent.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
                if (touchView.scaleDetector.isInProgress()) {
                    return false;
                }
                // Panning applies only when the scale is not exactly 1.0. The scroll distance is
                // the last position minus the current one, so it is negated to move the image with
                // the finger.
                if (touchView.getScale() != 1.0f) {
                    touchView.panBy(-distanceX, -distanceY);
                    touchView.invalidate();
                    return super.onScroll(motionEvent, e2, distanceX, distanceY);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // A handled click ends processing; otherwise the default listener result is returned.
        if (touchView.performClick()) {
            return true;
        }
        return super.onSingleTapConfirmed(event);
    }
}
