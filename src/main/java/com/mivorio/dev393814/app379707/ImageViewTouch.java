package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageViewTouchBase driven by touch: pinch zooms, double tap zooms by steps, a drag pans, a
 * fling scrolls, taps and long presses click.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    // The zoom a pinch multiplies; the double tap stores its target here too.
    float zoomLevel = 1.0f;
    boolean isScaling;
    // 1 while a pinch zooms, 0 after the finger lifts.
    int mode;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final ZoomListener zoomListener = new ZoomScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return zoomListener.onZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }
        });
        // The double tap has its own zoom, so double-tap-and-drag does not scale.
        scaleDetector.setQuickScaleEnabled(false);
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    /**
     * No touch state outlives a gesture; called after a long click.
     */
    static void clearTouchState() {
    }

    /**
     * The double tap's target: twice the scale up to maxZoom, and 1 again once at maxZoom.
     */
    float computeZoom(float scale, float maxZoom) {
        if (scale >= maxZoom - 0.01f) {
            return 1.0f;
        }
        return Math.min(maxZoom, scale * 2.0f);
    }

    void zoomAnimated(float scale, float x, float y, float durationMs) {
        float start = getScale();
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), start, (scale - start) / durationMs, x, y));
    }

    void flingBy(float dx, float dy) {
        handler.post(new ScrollAnimator(this, System.currentTimeMillis(), dx, dy));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isScaling = false;
            mode = 0;
        }
        return true;
    }
}
