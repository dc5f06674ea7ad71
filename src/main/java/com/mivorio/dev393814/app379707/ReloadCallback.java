/*
 * Passes a refresh request on to its owning activity by calling loadData with true.
 */
package com.mivorio.dev393814.app379707;

final class ReloadCallback implements RefreshCallback {
  ReloadCallback(RSSActivityBase owner) {
    this.owner = owner;
  }

  @Override
  public final void onRefresh() {
    owner.loadData(true);
  }

  final RSSActivityBase owner;
}
