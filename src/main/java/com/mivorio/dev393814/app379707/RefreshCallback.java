package com.mivorio.dev393814.app379707;

/**
 * Takes no arguments and returns nothing; results must travel another way.
 */
public interface RefreshCallback {
	void onRefresh();
}
