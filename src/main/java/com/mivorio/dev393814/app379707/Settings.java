package com.mivorio.dev393814.app379707;

/**
 * Holds the application settings.
 */
public final class Settings {
  public static int defaultMode = 0;
  /**
   * The current user mode.
   */
  public static int currentMode = 0;

	/**
	 * Whether the setting is enabled; always false here.
	 */
	public static boolean isEnabled() {
	  // Always false; no field or argument affects the result.
		return false;
	}
}
