/*
 * Cubic ease-out: returns 0 at time 0 and change at time equal to duration.
 */
package com.mivorio.dev393814.app379707;

public final class Easing {

    public static float easeOutCubic(float time, float change, float duration) {
        time = (time / duration) - 1.0f;
        return ((time * (time * time)) + 1.0f) * change + 0.0f;
    }
}
