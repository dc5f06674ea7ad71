/*
 * Applies a pinch factor to the stored zoomLevel, clamps the result, zooms about the focus point,
 * and marks the view as scaling with mode 1.
 */
package com.mivorio.dev393814.app379707;

final class ZoomScaleListener implements ZoomListener {

    final ImageViewTouch touchView;

    ZoomScaleListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public final boolean onZoom(float scaleFactor, float focusX, float focusY) {
        touchView.isScaling = true;
        // The stored level is multiplied, not the live scale; 2.0 times 1.5 gives 3.0, which is
        // clamped to 2.5 if that is the maximum.
        float targetZoom = touchView.zoomLevel * scaleFactor;
        targetZoom = Math.min(touchView.getMaxZoom(), Math.max(targetZoom, 0.9f));
        touchView.zoomTo(targetZoom, focusX, focusY);
        touchView.zoomLevel = targetZoom;
        touchView.mode = 1;
        touchView.invalidate();
        return true;
    }
}
