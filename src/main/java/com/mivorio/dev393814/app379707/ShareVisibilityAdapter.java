/*
 * Reports visible only when the provider has a visibility check and that check says so; with no
 * check set it reports false.
 */
package com.mivorio.dev393814.app379707;

/**
 * Asks the provider's visibility check, if any; false otherwise.
 */
final class ShareVisibilityAdapter implements VisibilityCheck {
  ShareVisibilityAdapter(ShareActionProvider provider) {
    this.provider = provider;
  }

  @Override
  public final boolean isVisible() {
    boolean visible = false;
    if(this.provider.visibilityCheck != null) {
      VisibilityCheck check = this.provider.visibilityCheck;
      visible = check.isVisible();
    }

    return visible;
  }

  final ShareActionProvider provider;
}
