/*
 * Tracks a two-finger gesture by comparing each new event with the event that began it, deriving
 * span, focus point, elapsed time and pressure. updateState needs initialEvent to be set already,
 * because it reads both pointers from it. reset recycles the stored events and clears the progress
 * flags. Spans are computed lazily and cached until the next update.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ScaleGestureTracker {
    MotionEvent initialEvent;
    private MotionEvent previousEvent;
    float lastSpanCache;
    boolean isInvalidated;
    boolean inProgress;
    float focusX;
    float focusY;
    float pressureSum;
    float edgeSlop;
    private float previousSpan;
    private float currentSpan;
    float lastFocusX;
    float lastFocusY;
    long timeDelta;
    float initialPressureSum;
    Context context;
    ScaleListener listener;
    private float previousDeltaX;
    private float previousDeltaY;
    private float currentDeltaX;
    private float currentDeltaY;

    public ScaleGestureTracker(Context context, ScaleListener listener) {
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // Edge slop is read once from ViewConfiguration, in pixels scaled for screen density.
        edgeSlop = viewConfig.getScaledEdgeSlop();
    }

    /**
     * Adds the first pointer's local-minus-raw x offset to the second pointer's x; for x 100, raw
     * x 150 and x(1) 200 the result is 150.
     */
    static float getFocusX(MotionEvent event) {
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float getFocusY(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    /**
     * Recycling returns the copies to the MotionEvent pool; nulling the fields keeps a second
     * reset from recycling them twice.
     */
    final void reset() {
        if (initialEvent != null) {
            initialEvent.recycle();
            initialEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        isInvalidated = false;
        inProgress = false;
    }

    public final float getCurrentSpan() {
        // A value of -1 marks the span as stale. It is then recomputed as the distance between the
        // pointers, so deltas 3 and 4 give 5, and it stays cached until updateState marks it stale
        // again.
        if (currentSpan == -1.0f) {
            float dx = currentDeltaX;
            float dy = currentDeltaY;
            currentSpan = (float) Math.sqrt((dx * dx) + (dy * dy));
        }
        return currentSpan;
    }

    public final float getPreviousSpan() {
        if (previousSpan == -1.0f) {
            float dx = previousDeltaX;
            float dy = previousDeltaY;
            previousSpan = (float) Math.sqrt((dx * dx) + (dy * dy));
        }
        return previousSpan;
    }

    final void updateState(MotionEvent event) {
        if (previousEvent != null) {
            // The old copy goes back to the pool before a new one is obtained, because obtain
            // hands out pooled events that must be recycled.
            previousEvent.recycle();
        }
        // obtain makes a copy, so the stored event is independent of the caller's event.
        previousEvent = MotionEvent.obtain(event);
        previousSpan = -1.0f;
        currentSpan = -1.0f;
        lastSpanCache = -1.0f;
        MotionEvent prevEvent = initialEvent;
        // Pointer index 1 must exist in both events; if either has only one pointer, getX(1)
        // throws.
        float prevX0 = prevEvent.getX(0);
        float prevY0 = prevEvent.getY(0);
        float prevX1 = prevEvent.getX(1);
        float prevY1 = prevEvent.getY(1);
        float currX0 = event.getX(0);
        float currY0 = event.getY(0);
        float currX1 = event.getX(1);
        float currY1 = event.getY(1);
        float currentDx = currX1 - currX0;
        float currentDy = currY1 - currY0;
        previousDeltaX = prevX1 - prevX0;
        previousDeltaY = prevY1 - prevY0;
        currentDeltaX = currentDx;
        currentDeltaY = currentDy;
        // The focus is the midpoint of the two current pointers; pointers at x 100 and 300 give
        // 200.
        focusX = currX0 + (currentDx * 0.5f);
        focusY = currY0 + (currentDy * 0.5f);
        // Elapsed time and pressure are measured against initialEvent, not against the previous
        // update.
        timeDelta = event.getEventTime() - prevEvent.getEventTime();
        this.pressureSum = event.getPressure(0) + event.getPressure(1);
        this.initialPressureSum = prevEvent.getPressure(0) + prevEvent.getPressure(1);
    }
}
