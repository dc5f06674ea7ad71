package com.mivorio.dev393814.app379707;

/**
 * Indicates when to run an action relative to showing an ad.
 */
public enum DisplayTiming {
  /**
   * ordinal() follows this declaration order, so inserting constants shifts the later values.
   */
  RUN_BEFORE_SHOWING,
  RUN_AFTER_SHOWING,
  RUN_ON_CLOSED,
  RUN_ON_CLOSED_OR_FAILED,
  HANDLED_BY_SUBCLASS
}
