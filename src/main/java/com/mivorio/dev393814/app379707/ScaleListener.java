/*
 * Callback that receives the tracker on each scale step and returns a boolean.
 */
package com.mivorio.dev393814.app379707;

public interface ScaleListener {

    public boolean onScale(ScaleGestureTracker detector);

}
