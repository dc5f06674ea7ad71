/*
 * Enumerates three stores with integer ids; getDefaultStore checks them in declaration order for
 * id 0 and falls back to GOOGLE_PLAY, so with these ids it always yields GOOGLE_PLAY.
 */
package com.mivorio.dev393814.app379707;

/**
 * Enumerates application stores on supported platforms.
 */
public enum AppStore {
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);
	
	private final int storeId;
	
	private AppStore(int storeId) {
		this.storeId = storeId;
	}
	
	public static AppStore getDefaultStore() {
		if (GOOGLE_PLAY.storeId == 0)
			return GOOGLE_PLAY;

		if (AMAZON_APP_STORE.storeId == 0)
			return AMAZON_APP_STORE;

		if (SAMSUNG_APP_STORE.storeId == 0)
			return SAMSUNG_APP_STORE;

		return GOOGLE_PLAY;
	}
}
