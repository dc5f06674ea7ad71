package com.mivorio.dev393814.app379707;

/**
 * Receives one pinch step: the span ratio since the previous step and the focus point.
 */
interface ZoomListener {

    boolean onZoom(float scaleFactor, float focusX, float focusY);
}
