/*
 * Scale listener that accepts every scale event by returning true.
 */
package com.mivorio.dev393814.app379707;

public class DefaultScaleListener implements ScaleListener {

    @Override
    public boolean onScale(ScaleGestureTracker detector) {
        return true;
    }

}
