package com.mivorio.dev393814.app379707;

/**
 * Tells whether something is visible.
 */
public interface VisibilityCheck {
  /**
   * ShareVisibilityAdapter treats an absent check as not visible.
   */
  public abstract boolean isVisible();
}
