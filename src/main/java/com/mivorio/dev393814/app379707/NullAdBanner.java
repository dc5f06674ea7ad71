/*
 * Ad network that never shows anything: it reports not ready, fills no view, refuses to show and
 * gives layout id 0.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad placeholder that does nothing.
 */
public final class NullAdBanner extends AdNetwork {
  @Override
  protected final boolean isReady() {
    return false;
  }

  @Override
  protected final boolean populateView(Activity callingActivity,
      View containerView) {
    return false;
  }

  @Override
  public final boolean show(Activity callingActivity, ViewGroup containerView, AdConfig adConfig) {
    return false;
  }
  
  @Override
  protected final int getLayoutId() {
    // Zero is not a valid resource id, so no layout is tied to this network.
    return 0;
  }
}
