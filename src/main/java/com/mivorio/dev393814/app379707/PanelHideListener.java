package com.mivorio.dev393814.app379707;

import android.view.View;
import android.view.animation.Animation;

/**
 * This listener is used to hide the panel once its animation
 * concludes.
 */
final class PanelHideListener implements Animation.AnimationListener {
  PanelHideListener(SlidingPanel panel) {
    this.panel = panel;
  }

  /**
   * Hiding only at animation end lets the slide-out play. GONE also frees the panel's layout
   * space.
   */
  @Override
  public final void onAnimationEnd(Animation animation) {
    this.panel.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  final SlidingPanel panel;
}
