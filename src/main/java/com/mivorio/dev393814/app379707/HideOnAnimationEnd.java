/*
 * Sets a view to GONE when an animation ends, and does nothing on start or repeat.
 */
package com.mivorio.dev393814.app379707;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Hides a view at the end of an animation.
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {
  public HideOnAnimationEnd(View view) {
    // The weak reference lets the view be collected while the animation is pending; if it has
    // been, the end callback skips it.
    this.viewRef = new WeakReference<View>(view);
    this.hiddenVisibility = View.GONE;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    View animatedView = this.viewRef.get();
    if(animatedView != null) {
      animatedView.setVisibility(this.hiddenVisibility);
    }

  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  final int hiddenVisibility;
  final WeakReference<View> viewRef;
}
