package com.mivorio.dev393814.app379707;

final class ZoomScaleListener implements ZoomListener {

    final ImageViewTouch touchView;

    private ZoomScaleListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    /**
     * Package-visible route to the private constructor; the byte value is ignored.
     */
    ZoomScaleListener(ImageViewTouch touchView, byte b) {
        this(touchView);
    }

    @Override
    public final boolean onZoom(float f, float px, float py) {
        touchView.isScaling = true;
        float ztarget = touchView.zoomLevel * f;
        ztarget = Math.min(touchView.getMaxZoom(), Math.max(ztarget, 0.9f));
        touchView.zoomTo(ztarget, px, py);
        touchView.zoomLevel =  Math.min(touchView.getMaxZoom(), Math.max(ztarget, 0.9f));
        touchView.mode = 1;
        touchView.invalidate();
        return true;
    }
}
