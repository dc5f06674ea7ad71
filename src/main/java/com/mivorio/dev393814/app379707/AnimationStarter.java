/*
 * Runnable that later starts an animation on a view. It holds the view weakly so a pending post
 * does not keep it alive, and it skips the start if the view is collected or GONE, or if the
 * animation is null.
 */
package com.mivorio.dev393814.app379707;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final Animation animation;
    private final WeakReference<View> viewRef;

    public AnimationStarter(View view, Animation animation) {
        viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
